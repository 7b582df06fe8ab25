package vendor.file.download.engine.core.api;

/**
 * Stand-in download engine: its settings. The only caller disables the network monitor, so no
 * setting is kept.
 */
public class NetworkMonitor {

    public static class Builder {

        public Builder setEnabled(boolean enabled) {
            return this;
        }

        public NetworkMonitor build() {
            return new NetworkMonitor();
        }
    }
}
