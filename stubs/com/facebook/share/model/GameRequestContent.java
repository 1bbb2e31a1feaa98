// Stand-in for the Facebook SDK (not served): a game request (gift or invite) to some users.
package com.facebook.share.model;

import java.util.List;

/**
 * Unlike the SDK's class, this has no getters, so nothing reads these fields back.
 */
public final class GameRequestContent {
    private final List<String> recipients;
    private final String title;
    private final String message;

    private GameRequestContent(Builder builder) {
        recipients = builder.recipients;
        title = builder.title;
        message = builder.message;
    }

    public static final class Builder {
        private List<String> recipients;
        private String title;
        private String message;

        public Builder setRecipients(List<String> recipients) {
            this.recipients = recipients;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(this);
        }
    }
}
