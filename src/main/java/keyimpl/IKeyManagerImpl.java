package keyimpl;

/**
 * Protection of the stored keys of KeyManager.
 */
public interface IKeyManagerImpl {

    byte[] encrypt(byte[] data);

    byte[] decrypt(byte[] data);
}
