package com.zenlera.domrutv.accounts_gen_impl.api;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HashSigningInterceptor implements Interceptor {
    private String hash;

    @Override
    public Response intercept(Chain chain) throws IOException {
        refreshHash();
        Request request = addHashParameter(chain.request());
        return chain.proceed(request);
    }

    private void refreshHash() {
        String sourceValue = createHashSource();
        hash = md5(sourceValue);
    }

    // Signature source: the current date in GMT+5 followed by a salt
    private String createHashSource() {
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("GMT+5"));
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        sdf.setTimeZone(instance.getTimeZone());
        String dateString = sdf.format(instance.getTime());
        return dateString.concat("HASH_SALT_PLACEHOLDER");
    }

    private Request addHashParameter(Request original) {
        HttpUrl originalUrl = original.url();
        HttpUrl.Builder builder = originalUrl.newBuilder()
                .addEncodedQueryParameter("hash$c", hash);
        HttpUrl newUrl = builder.build();
        return original.newBuilder()
                .url(newUrl)
                .method(original.method(), original.body())
                .build();
    }

    private static String md5(String s) {
        byte[] digest = new byte[0];
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(s.getBytes());
            digest = md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        BigInteger bigInt = new BigInteger(1, digest);
        String hashtext = bigInt.toString(16);
        while (hashtext.length() < 32) {
            hashtext = "0" + hashtext;
        }
        return hashtext;
    }
}
