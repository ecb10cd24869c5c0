// Stand-in for the CSJ (Pangle) ad SDK's AdSlot: describes the ad asked for.
package com.bytedance.sdk.openadsdk;

/**
 * Nothing here can be read back, unlike the CSJ SDK's AdSlot, which has getters such as getCodeId.
 */
public class AdSlot {

    private String codeId;
    private int imgAcceptedWidth;
    private int imgAcceptedHeight;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        imgAcceptedWidth = builder.width;
        imgAcceptedHeight = builder.height;
    }

    public static class Builder {
        private String codeId;
        private int width;
        private int height;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
