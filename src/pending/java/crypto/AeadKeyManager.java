/*
 * Wrapper that reports AuthenticatedCipher as both its primitive and key class and turns a
 * DialogImageBinding of key entries into a PrefixedAead; PrefixedAead.decrypt writes to its shared
 * logger.
 */
package crypto;

import dialog.DialogImageBinding;

import primitives.AuthenticatedCipher;
import primitives.CipherWrapper;

import java.util.logging.Logger;

public final class AeadKeyManager implements CipherWrapper {
    public static final Logger logger = Logger.getLogger(AeadKeyManager.class.getName());
    /**
     * The single instance that AeadRegistration passes to CipherRegistry.registerWrapper.
     */
    public static final AeadKeyManager INSTANCE = new AeadKeyManager();

    @Override
    public final Class getPrimitiveClass() {
        return AuthenticatedCipher.class;
    }

    @Override
    public final Object createPrimitive(final DialogImageBinding primitive) {
        return new PrefixedAead(primitive);
    }

    @Override
    public final Class getKeyClass() {
        return AuthenticatedCipher.class;
    }
}
