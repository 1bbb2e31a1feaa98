package it.dex.movingimageviewlib;

public final class R {

    public static final class styleable {

        public static final int[] DexCrossFadeImageView = {
                2130771971,
                2130771973,
                2130771976,
                2130771979
        };

        public static final int DexCrossFadeImageView_images_array = 0;
        public static final int DexCrossFadeImageView_loop = 1;
        public static final int DexCrossFadeImageView_still_image_duration_millis = 2;
        public static final int DexCrossFadeImageView_transition_duration_millis = 3;


        public static final int[] DexMovingImageView = {
                2130771971,
                2130771976,
                2130771979,
                2130772257,
                2130772258,
                2130772259,
                2130772260,
                2130772261,
                2130772262,
                2130772263,
                2130772264,
                2130772265,
                2130772266
        };

        public static final int DexMovingImageView_images_array = 0;
        public static final int DexMovingImageView_still_image_duration_millis = 1;
        public static final int DexMovingImageView_transition_duration_millis = 2;

        public static final int DexMovingImageView_drawer = 3;

        public static final int DexMovingImageView_generator = 4;

        public static final int DexMovingImageView_evaluator = 5;

        public static final int DexMovingImageView_zoom = 6;

        public static final int DexMovingImageView_minZoom = 7;

        public static final int DexMovingImageView_maxZoom = 8;

        public static final int DexMovingImageView_angle = 9;

        public static final int DexMovingImageView_minAngle = 10;

        public static final int DexMovingImageView_maxAngle = 11;

        public static final int DexMovingImageView_speed = 12;

    }

    public static final class attr {


        public static final int images_array = 0x7f010003;

        public static final int loop = 0x7f010005;

        public static final int still_image_duration_millis = 0x7f010008;

        public static final int transition_duration_millis = 0x7f01000b;


        public static final int drawer = 0x7f010121;

        public static final int generator = 0x7f010122;

        public static final int evaluator = 0x7f010123;

        public static final int zoom = 0x7f010124;

        public static final int minZoom = 0x7f010125;

        public static final int maxZoom = 0x7f010126;

        public static final int angle = 0x7f010127;

        public static final int minAngle = 0x7f010128;

        public static final int maxAngle = 0x7f010129;

        public static final int speed = 0x7f01012a;

    }

    public static final class id {


        public static final int rotate = 0x7f0f0056;

        public static final int scale = 0x7f0f0057;

        public static final int translate = 0x7f0f0058;

        public static final int angled = 0x7f0f0059;

        public static final int base = 0x7f0f005a;

        public static final int zoomed = 0x7f0f005b;

        public static final int gyroscopeBased = 0x7f0f005c;

        public static final int scrollBased = 0x7f0f005d;

        public static final int simple = 0x7f0f005e;

        public static final int timeBased = 0x7f0f005f;

    }
}
