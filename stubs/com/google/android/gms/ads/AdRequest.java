// Stand-in for the ad service's client (play-services-ads is not served here): a request that
// carries nothing, since no ad service is reached.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * Ignores the agent, which the real Builder keeps.
         */
        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
