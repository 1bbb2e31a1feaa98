// Stand-in for Google Tag Manager (not served): loads the default container from the given raw
// resource only (nothing is fetched); the holder's status says whether that read succeeded.
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.io.InputStream;

public class TagManager {
    private static TagManager instance;
    private final Context context;

    private TagManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager(context);
        }
        return instance;
    }

    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        Status status;
        try {
            InputStream in = context.getResources().openRawResource(defaultContainerResourceId);
            try {
                while (in.read(new byte[4096]) != -1) {
                    // the stand-in only checks that the container is readable
                }
            } finally {
                in.close();
            }
            status = Status.RESULT_SUCCESS;
        } catch (Exception e) {
            Log.e("TagManager", "cannot load container " + containerId, e);
            status = Status.RESULT_INTERNAL_ERROR;
        }
        final Status result = status;
        return PendingResults.immediatePendingResult((ContainerHolder) new ContainerHolder() {
            @Override
            public Status getStatus() {
                return result;
            }
        });
    }
}
