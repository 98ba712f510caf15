/*
 * Registers the wrapper and the key manager once, from the static block, when the class is
 * initialized. The block first builds a map from primitive class to factory, rejecting duplicates.
 * It then registers AeadKeyManager.INSTANCE and, unless restricted mode is on, a KeyManagerSpec
 * for CipherKey.
 */
package crypto;

import androidx.media3.exoplayer.e;

import config.RestrictedMode;

import keymanager.KeyManagerSpec;
import keymanager.PrimitiveFactory;

import primitives.AuthenticatedCipher;
import primitives.CipherRegistry;

import proto.CipherKey;
import proto.PurchaseListener;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public abstract class AeadRegistration {
    /**
     * Assigned in the static block rather than as a constant expression, so reading MARKER from
     * another class runs this initializer.
     */
    public static final int MARKER;

    static {
        MARKER = 0;
        // Build the factory map; each primitive class may appear only once.
        PrimitiveFactory[] factories = {new PrimitiveFactory(9, AuthenticatedCipher.class)};
        HashMap map = new HashMap<>();
        PrimitiveFactory factory = factories[0];
        boolean containsKey = map.containsKey(factory.primitiveClass);
        Class primitiveClass = factory.primitiveClass;
        if (containsKey) {
            String message = e.n(primitiveClass,
                    new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive "));
            throw new IllegalArgumentException(message);
        }
        map.put(primitiveClass, factory);
        Class firstPrimitiveClass = factories[0].primitiveClass;
        Collections.unmodifiableMap(map);
        int configNameField = PurchaseListener.CONFIG_NAME_FIELD_NUMBER;
        try {
            CipherRegistry.registerWrapper(AeadKeyManager.INSTANCE);
            // The key manager is only registered outside restricted mode.
            if (!RestrictedMode.isEnabled()) {
                PrimitiveFactory[] keyFactories = {new PrimitiveFactory(9, AuthenticatedCipher.class)};
                CipherRegistry.registerKeyManager(new KeyManagerSpec(CipherKey.class, keyFactories, 8), true);
            }
        } catch (GeneralSecurityException ex) {
            // Rethrowing as ExceptionInInitializerError fails class initialization; later attempts
            // to use the class then get NoClassDefFoundError.
            throw new ExceptionInInitializerError(ex);
        }
    }
}
