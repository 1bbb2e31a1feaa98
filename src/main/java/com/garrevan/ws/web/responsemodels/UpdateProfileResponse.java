package com.garrevan.ws.web.responsemodels;

/**
 * Reply to saving the profile: error is null on success, otherwise it names the rejected fields.
 */
public class UpdateProfileResponse {
    private ProfileError error;

    public ProfileError getError() {
        return error;
    }

    public static class ProfileError {
        private String fc_name;
        private String country;

        public String getFc_name() {
            return fc_name;
        }

        public String getCountry() {
            return country;
        }
    }
}
