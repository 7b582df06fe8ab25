/*
 * ContextWrapper that sends getDatabasePath to the wrapped storage context's database directory;
 * every other Context call goes to the base context.
 */
package shark.tcp;

import android.content.Context;
import android.content.ContextWrapper;

import com.tencent.tmf.base.api.storage.ITMFStorageContext;

import java.io.File;

/**
 * Context wrapper for ITMFStorageContext 
 *
 */
public class StorageContextWrapper extends ContextWrapper {
	
	private final ITMFStorageContext storage;
	
	public StorageContextWrapper(Context base, ITMFStorageContext storage2) {
		super(base);
		this.storage = storage2;
	}
	
	private File childFile(File dir, String name) {
        // A name holding a separator, such as "a/b.db", is rejected, so the result is always a
        // direct child of dir.
        if (name.indexOf(File.separatorChar) >= 0) {
            throw new IllegalArgumentException("File " + name + " contains a path separator");
        }

        return new File(dir, name);
    }
	
	@Override
	public File getDatabasePath(String name) {
		return childFile(storage.getDatabasePath(), name);
	}
}
