// Stand-in for the ad module's platform keys.
package ad;

public enum AdPlatform {
    GDT("gdt"),
    CSJ("csj");

    private final String type;

    AdPlatform(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
