/*
 * Combines several key entries into one AuthenticatedCipher. encrypt always uses the primary entry
 * and puts that entry's output prefix before the ciphertext. decrypt reads a 5-byte prefix to pick
 * candidate entries, then falls back to entries under the raw prefix, returning the first result
 * that succeeds. The loggers are chosen once in the constructor and shared by every call.
 */
package crypto;

import annotations.MonitoringAnnotations;

import app.core.EventLogger;

import dialog.DialogImageBinding;

import monitoring.MonitoringClient;
import monitoring.MonitoringRegistry;
import monitoring.MonitoringUtil;

import primitives.AuthenticatedCipher;
import primitives.KeyEntry;
import primitives.PrefixFormat;

import util.DimensionUtils;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class PrefixedAead implements AuthenticatedCipher {
    public final DialogImageBinding primitives;
    public final EventLogger primaryLock;
    public final EventLogger fallbackLock;

    public PrefixedAead(DialogImageBinding primitives) {
        this.primitives = primitives;
        // A non-empty annotation set makes the constructor resolve a monitoring client, using
        // DEFAULT_CLIENT when the registry holds none, and call keysetInfo; both branches still
        // assign the no-op logger.
        if (!((MonitoringAnnotations) primitives.annotations).entries.isEmpty()) {
            MonitoringClient current = (MonitoringClient) MonitoringRegistry.instance.client.get();
            MonitoringClient client = current == null ? MonitoringRegistry.DEFAULT_CLIENT : current;
            MonitoringUtil.keysetInfo(primitives);
            client.getClass();
            this.primaryLock = MonitoringUtil.NO_OP_LOGGER;
        } else {
            this.primaryLock = MonitoringUtil.NO_OP_LOGGER;
        }
        this.fallbackLock = MonitoringUtil.NO_OP_LOGGER;
    }

    @Override
    public byte[] encrypt(byte[] plaintext, byte[] associatedData)
            throws GeneralSecurityException {
        EventLogger eventLogger = this.primaryLock;
        Object obj = primitives;
        try {
            // The prefix is copied before concatenation, so the result shares no storage with the
            // key entry; for example, a 5-byte prefix and 28 bytes from the primary cipher give 33
            // bytes.
            byte[] prefix = ((KeyEntry) ((DialogImageBinding) obj).primary).outputPrefix;
            byte[] output = DimensionUtils.concat(prefix == null ? null : Arrays.copyOf(prefix, prefix.length),
                    ((AuthenticatedCipher) ((KeyEntry) ((DialogImageBinding) obj).primary)
                    .primitive).encrypt(plaintext, associatedData));
            int keyId = ((KeyEntry) ((DialogImageBinding) obj).primary).keyId;
            // getClass() on the logger has no effect on the output; it runs after success here
            // and, below, before the exception is rethrown unchanged.
            eventLogger.getClass();
            return output;
        } catch (GeneralSecurityException ex) {
            eventLogger.getClass();
            throw ex;
        }
    }

    @Override
    public byte[] decrypt(final byte[] ciphertext, final byte[] associatedData)
            throws GeneralSecurityException {
        // Only inputs longer than 5 bytes are split: 20 bytes give prefix bytes 0 to 4 and a
        // 15-byte body, while 5 bytes or fewer go straight to the raw-key loop.
        if (ciphertext.length > 5) {
            byte[] prefix = Arrays.copyOf(ciphertext, 5);
            byte[] ciphertextNoPrefix = Arrays.copyOfRange(
                    ciphertext, 5, ciphertext.length);
            Iterator it = ((List) primitives.entriesWithPrefix(prefix)).iterator();
            while (it.hasNext()) {
                KeyEntry entry = (KeyEntry) it.next();
                EventLogger eventLogger = fallbackLock;
                try {
                    byte[] output = ((AuthenticatedCipher) entry.primitive).decrypt(
                            ciphertextNoPrefix, associatedData);
                    eventLogger.getClass();
                    return output;
                } catch (GeneralSecurityException ex) {
                    // A failure on one matching entry is logged, and the loop moves on to the next
                    // entry with the same prefix.
                    AeadKeyManager.logger.info("ciphertext prefix matches a key, but cannot decrypt: " + ex);
                }
            }
        }

        // Raw entries get the whole ciphertext, prefix bytes included, and their failures are
        // dropped without logging.
        Iterator it2 = ((List) primitives.entriesWithPrefix(PrefixFormat.RAW_PREFIX)).iterator();
        while (it2.hasNext()) {
            KeyEntry entry2 = (KeyEntry) it2.next();
            EventLogger eventLogger2 = fallbackLock;
            try {
                byte[] output = ((AuthenticatedCipher) entry2.primitive).decrypt(
                        ciphertext, associatedData);
                eventLogger2.getClass();
                return output;
            } catch (final GeneralSecurityException ignored) {
            }
        }

        EventLogger eventLogger3 = fallbackLock;
        eventLogger3.getClass();
        // Reached only when no prefixed or raw entry decrypted the input.
        throw new GeneralSecurityException("decryption failed");
    }
}
