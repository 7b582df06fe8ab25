package vendor.file.download.engine.core.api;

/**
 * Stand-in download engine: why a task failed, with the codes of the SDK's DownloadCode table.
 */
public class DownloadFailure {
    private final int code;
    private final String message;

    public DownloadFailure(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DownloadFailure{code=" + code + ", message='" + message + "'}";
    }
}
