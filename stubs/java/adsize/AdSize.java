// Stand-in for the ad module's ad-size settings: it only keeps the sizes it is given.
package adsize;

public class AdSize {
    public static class Builder {
        public static final Builder INSTANCE = new Builder();
        public int screenWidth;
        public int screenHeight;
        public float density;
        public float heightDp;

        public Builder setScreenSize(int width, int height) {
            screenWidth = width;
            screenHeight = height;
            return this;
        }

        public Builder setRatio(float density, float heightDp) {
            this.density = density;
            this.heightDp = heightDp;
            return this;
        }
    }
}
