/*
 * Holds an asymmetric key pair in a platform key store and uses it to encrypt text into Base64 and
 * to decrypt that Base64 back into text. Both public methods are synchronized on the class, load
 * the key store, and call ensureKeyPair, which creates the pair only if the alias is missing:
 * nothing below API 18, a KeyPairGeneratorSpec on 18 to 22, and a builder found through reflection
 * from 23 on. Generation errors are logged and swallowed, so a missing key surfaces later as a
 * null certificate or a failing cipher. The class also exposes deviceSeed, a string made once at
 * class load, which AesCipherUtils.sortAndHash appends before hashing.
 */
package com.xiaomi.onetrack.crypto;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

public class KeyStoreCipher {
    /**
     * Built by decoding a byte array with a named charset; it falls back to "" if decoding throws.
     */
    public static final String deviceSeed = createSeed();
    private static final String keyAlias;
    private static final String keyStoreProvider;
    private static final String keyStoreType;
    private static final String transformationName;

    static {
        keyStoreProvider =
                HexDecryptUtils.decrypt(new byte[]{}, 100);
        transformationName =
                HexDecryptUtils.decrypt(new byte[]{}, 0xEC);
        keyStoreType =
                HexDecryptUtils.decrypt(new byte[]{}, 0xE1);
        keyAlias =
                Base64DecryptUtils.decrypt(new byte[]{}, 76);
    }

    /**
     * Static synchronized locks the class, so encrypt and decrypt never check or create the key
     * pair at the same time.
     */
    public static synchronized String rsaEncrypt(Context context, String plainText)
            throws Exception {
        Cipher cipher = Cipher.getInstance(
                HexDecryptUtils.decrypt(new byte[]{}, 0x20));
        KeyStore keyStore = KeyStore.getInstance(
                HexDecryptUtils.decrypt(new byte[]{}, 0xC9));
        // A key store must be loaded before use; null means no input stream and no password.
        keyStore.load(null);
        // Must run before the certificate lookup so a first call on a new device creates the pair.
        ensureKeyPair(context, keyStore);
        Certificate certificate = keyStore.getCertificate(
                Base64DecryptUtils.decrypt(new byte[]{}, 0xBB));
        // A null certificate means no pair exists, for example below API 18 or after a generation
        // failure, and the method returns null.
        if (certificate != null) {
            cipher.init(1, certificate.getPublicKey());
            byte[] bytes = cipher.doFinal(
                    plainText.getBytes(HexDecryptUtils.decrypt(new byte[]{},
                            0x8B)));
            // Base64.DEFAULT may insert line breaks; rsaDecrypt decodes with the same flag.
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        }
        return null;
    }

    public static synchronized String rsaDecrypt(Context context, String encryptedText)
            throws Exception {
        Cipher cipher = Cipher.getInstance(
                HexDecryptUtils.decrypt(new byte[]{}, 0x4F));
        KeyStore keyStore = KeyStore.getInstance(
                HexDecryptUtils.decrypt(new byte[]{}, 0x25));
        keyStore.load(null);
        ensureKeyPair(context, keyStore);
        // Reads the private key with a null password; only the key store holds it, so the Base64
        // text can be decrypted only where that key exists.
        cipher.init(2, (PrivateKey) keyStore.getKey(
                Base64DecryptUtils.decrypt(new byte[]{}, 0x1F), null));
        byte[] inputBytes = cipher.doFinal(Base64.decode(encryptedText, Base64.DEFAULT));
        return new String(inputBytes,
                HexDecryptUtils.decrypt(new byte[]{},
                        0xB1));
    }

    /**
     * Called through the deviceSeed initializer before the static block runs, so it must not read
     * the other static fields.
     */
    private static String createSeed() {
        byte[] seedBytes = {};
        String seed;
        try {
            seed = new String(seedBytes,
                    HexDecryptUtils.decrypt(new byte[]{}, 120));
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 0xB2),
                    e.getMessage());
            seed = "";
        }
        return seed;
    }

    private static void ensureKeyPair(Context context, KeyStore keyStore) {
        // The alias check skips generation when the pair already exists, so repeated calls reuse
        // one key pair.
        try {
            if (!keyStore.containsAlias(
                    Base64DecryptUtils.decrypt(new byte[]{}, 140))) {
                // Below API 18 no pair is created and callers get null or a cipher error.
                if (Build.VERSION.SDK_INT < 18) {
                    return;
                }
                if (Build.VERSION.SDK_INT < 23) {
                    generateKeyPairLegacy(context);
                } else {
                    generateKeyPairReflective();
                }
            }
        } catch (Throwable e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 0x9D),
                    HexDecryptUtils.decrypt(new byte[]{}, 100), e);
        }
    }

    /**
     * Used on API 18 to 22 only, where the builder takes a Context.
     */
    @TargetApi(18)
    private static void generateKeyPairLegacy(Context context)
            throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException {
        Calendar notBefore = new GregorianCalendar();
        Calendar notAfter = new GregorianCalendar();
        // Field 1 is Calendar.YEAR, so the certificate is valid from now until one year later.
        notAfter.add(1, 1);
        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context).setAlias(
                Base64DecryptUtils.decrypt(new byte[]{}, 146)).setSubject(
                new X500Principal(Base64DecryptUtils.decrypt(new byte[]{}, 105))).setSerialNumber(
                BigInteger.valueOf(1337L)).setStartDate(notBefore.getTime()).setEndDate(
                notAfter.getTime()).build();
        // The generated pair is discarded here; the public methods read it back from the key store
        // by alias.
        KeyPairGenerator generator = KeyPairGenerator.getInstance(
                Base64DecryptUtils.decrypt(new byte[]{}, 0xB9),
                Base64DecryptUtils.decrypt(new byte[]{}, 0x71));
        generator.initialize(spec);
        generator.generateKeyPair();
    }

    // Builds the key pair spec and the generator through reflection
    private static void generateKeyPairReflective()
            throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException,
            InvocationTargetException, InstantiationException, NoSuchMethodException,
            InvalidAlgorithmParameterException, NoSuchProviderException, NoSuchAlgorithmException,
            LinkageError {
        Class<?> builderClass = Class.forName(
                HexDecryptUtils.decrypt(new byte[]{}, 0xAD));
        if (builderClass != null) {
            // The builder constructor takes an alias string and an int of purpose flags.
            Constructor<?> constructor = builderClass.getConstructor(String.class, Integer.TYPE);
            Class<?> propertiesClass = Class.forName(
                    Base64DecryptUtils.decrypt(new byte[]{},
                            240));
            Field purposeSignField = propertiesClass.getDeclaredField(
                    HexDecryptUtils.decrypt(new byte[]{}, 0x36));
            int purposeSign = purposeSignField.getInt(null);
            Field keySizeField = propertiesClass.getDeclaredField(
                    HexDecryptUtils.decrypt(new byte[]{}, 0x7B));
            int keySize = keySizeField.getInt(null);
            // The two int constants read above are combined with bitwise OR into one flags value.
            Object builder = constructor.newInstance(
                    HexDecryptUtils.decrypt(new byte[]{}, 0x78),
                    purposeSign | keySize);
            Method setDigestsMethod = builderClass.getMethod(
                    Base64DecryptUtils.decrypt(new byte[]{}, 128),
                    String[].class);
            // Two digest names are read from static String fields and passed as the builder's
            // varargs array.
            String[] digests = new String[]{
                    (String) propertiesClass.getDeclaredField(
                            Base64DecryptUtils.decrypt(new byte[]{}, 78)).get(
                            null),
                    (String) propertiesClass.getDeclaredField(
                            Base64DecryptUtils.decrypt(new byte[]{}, 0xF8)).get(
                            null)
            };
            // Wrapping the array in Object[] makes invoke pass it as the single String[] argument
            // instead of spreading it.
            setDigestsMethod.invoke(builder, new Object[]{digests});
            Method setEncryptionPaddingsMethod = builderClass.getMethod(
                    HexDecryptUtils.decrypt(new byte[]{}, 0x77),
                    String[].class);
            String[] encryptionPaddings = new String[]{
                    (String) propertiesClass.getDeclaredField(
                            Base64DecryptUtils.decrypt(new byte[]{}, 0x99)).get(
                            null)
            };
            setEncryptionPaddingsMethod.invoke(builder, new Object[]{encryptionPaddings});
            Method buildMethod = builderClass.getMethod(
                    Base64DecryptUtils.decrypt(new byte[]{}, 0xC4));
            // build() returns the parameter spec that initialize later receives as an
            // AlgorithmParameterSpec.
            Object parameterSpec = buildMethod.invoke(builder);
            Class<?> keyPairGeneratorClass = Class.forName(
                    Base64DecryptUtils.decrypt(new byte[]{}, 0xCB));
            if (keyPairGeneratorClass != null) {
                Method getInstanceMethod = keyPairGeneratorClass.getMethod(
                        HexDecryptUtils.decrypt(new byte[]{}, 0xDE),
                        String.class, String.class);
                // getInstance is static, so invoke gets a null target with the algorithm and
                // provider names.
                KeyPairGenerator generatorInstance = (KeyPairGenerator) getInstanceMethod.invoke(null,
                        HexDecryptUtils.decrypt(new byte[]{}, 7),
                        HexDecryptUtils.decrypt(new byte[]{}, 125));
                Method initializeMethod = keyPairGeneratorClass.getMethod(
                        Base64DecryptUtils.decrypt(new byte[]{}, 0xF1),
                        AlgorithmParameterSpec.class);
                initializeMethod.invoke(generatorInstance, parameterSpec);
                // As in the legacy path, the returned pair is dropped and later read back from the
                // key store.
                generatorInstance.generateKeyPair();
            }
        }
    }
}
