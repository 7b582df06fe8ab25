/*
 * Supplies the Shark network layer with its cryptor and its thread pool. Each cryptor copies the
 * asymmetric and symmetric algorithm codes from the config when it is created. It then sends each
 * call either to an XXTeaRSACryptor or to the static SM2/SM4 helpers of SmCryptor. The thread pool
 * hands ordinary tasks to the shared TaskExecutor singleton and runs each urgent task on a new
 * thread.
 */
package color;

import android.os.HandlerThread;

import com.tencent.tmf.base.api.shark.TMFSharkConfigInfo;
import com.tencent.tmf.gm.SmCryptor;
import com.tencent.tmf.shark.api.IServiceFactory;
import com.tencent.tmf.shark.api.ISharkCryptor;
import com.tencent.tmf.shark.api.ISharkThreadPool;
import com.tencent.tmf.shark.api.wrapper.XXTeaRSACryptor;

/**
 * Shark服务相关的工厂
 */
class SharkServiceFactory implements IServiceFactory {

    /**
     * Read only inside getSharkCryptor, so later changes to its algorithm fields do not reach a
     * cryptor that already exists.
     */
    private final TMFSharkConfigInfo config;

    SharkServiceFactory(TMFSharkConfigInfo config) {
        this.config = config;
    }

    @Override
    public ISharkCryptor getSharkCryptor() {
        return new ISharkCryptor() {
            // Each returned ISharkCryptor wraps its own instance, which is used only when the
            // config selects RSA or XXTea.
            final ISharkCryptor cryptor = new XXTeaRSACryptor();
            final int asymmetricAlgorithm = config.asymmetricAlgorithm;
            final int symmetricAlgorithm = config.symmetricAlgorithm;

            @Override
            public byte[] asymmetricDecrypt(byte[] bytes, byte[] bytes1) {
                // 0: RSA，其余使用SM2
                if (asymmetricAlgorithm == 0) {
                    return cryptor.asymmetricDecrypt(bytes, bytes1);
                } else {
                    return SmCryptor.sm2Decrypt(bytes, bytes1);
                }
            }

            @Override
            public byte[] asymmetricEncrypt(byte[] bytes, byte[] bytes1) {
                if (asymmetricAlgorithm == 0) {
                    return cryptor.asymmetricEncrypt(bytes, bytes1);
                } else {
                    return SmCryptor.sm2Encrypt(bytes, bytes1);
                }
            }

            @Override
            public byte[] decrypt(byte[] bytes, byte[] bytes1) {
                // 1: XXTea，其余使用SM4
                if (symmetricAlgorithm == 1) {
                    return cryptor.decrypt(bytes, bytes1);
                } else {
                    return SmCryptor.sm4DecryptECB(bytes, bytes1);
                }
            }

            @Override
            public byte[] encrypt(byte[] bytes, byte[] bytes1) {
                if (symmetricAlgorithm == 1) {
                    return cryptor.encrypt(bytes, bytes1);
                } else {
                    return SmCryptor.sm4EncryptECB(bytes, bytes1);
                }
            }

        };
    }

    @Override
    public ISharkThreadPool getSharkThreadPool() {
        return new ISharkThreadPool() {
            @Override
            public void addTask(Runnable runnable, String s) {
                // Null tasks are dropped without any error to the caller, and the name argument is
                // ignored by both task methods.
                if (runnable == null) {
                    return;
                } else {
                    TaskExecutor.getInstance().execute(runnable);
                }
            }

            @Override
            public void addUrgentTask(Runnable runnable, String s) {
                if (runnable == null) {
                    return;
                }
                // Urgent tasks skip the executor and get one unmanaged thread each.
                new Thread(runnable).start();
            }

            @Override
            public HandlerThread newFreeHandlerThread(String name, int priority) {
                // The thread is returned unstarted, so the caller must call start() before using
                // its looper.
                return new HandlerThread(name, priority);
            }
        };
    }


}
