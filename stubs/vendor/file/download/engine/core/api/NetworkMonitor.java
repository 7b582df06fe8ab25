package vendor.file.download.engine.core.api;

/**
 * Stand-in download engine: its settings. With enabled, a download fails at once when the device
 * has no connected network.
 */
public class NetworkMonitor {

    final boolean enabled;

    private NetworkMonitor(boolean enabled) {
        this.enabled = enabled;
    }

    public static class Builder {
        private boolean enabled;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public NetworkMonitor build() {
            return new NetworkMonitor(enabled);
        }
    }
}
