/*
 * Adapter whose two Object fields hold a different pair of values depending on which constructor
 * built it, so each instance serves one role. The roles are a SQLite query with bind arguments, a
 * Glide encoder for BitmapDrawable resources, a Lottie network-result parser with temp-file
 * caching, a binder messenger wrapper, task-completion hooks, a banner listener relay,
 * signal-generation callbacks, an aspect-ratio preset list, and a Reed-Solomon encoder with cached
 * generator polynomials. Methods cast the fields to the types their constructor stored. Calling a
 * method from another role fails with a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.network.FileExtension;
import com.airbnb.lottie.network.LottieNetworkFetcher;
import com.airbnb.lottie.utils.Logger;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.zzs;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaf;
import com.google.android.gms.ads.nonagon.signalgeneration.zzt;
import com.google.android.gms.internal.ads.zzcez;
import com.google.android.gms.internal.ads.zzfqq;
import com.google.android.gms.tasks.Continuation;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.firebase.messaging.RequestDeduplicator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterHelper implements  SupportSQLiteQuery, ResourceEncoder, CustomEventBannerListener, zzfqq, OnCompleteListener, com.google.android.gms.tasks.OnCompleteListener, Continuation {
    /**
     * Untyped slots reused by every role; their meaning is fixed by the constructor that ran, so
     * readers must know which role an instance was built for.
     */
    public Object extra;
    public Object context;

    /* Helper Class for SupportSQLiteQuery */

    public AdapterHelper(String sql, Object[] binds) {
        // The SQL text goes in context and the bind array in extra; getSql and getArgCount read
        // them back.
        this.context = sql;
        this.extra = binds;
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        // Delegates to the static binder, so a null bind array binds nothing.
        bindArgs(statement, (Object[]) extra);
    }

    @Override
    public int getArgCount() {
        // A null array counts as zero arguments, otherwise its length, e.g. three binds give 3.
        return extra == null ? 0 : ((Object[])extra).length;
    }

    /**
     * Binds each argument at 1-based index i + 1 by its runtime type: Float and Double as doubles,
     * Long, Integer, Short and Byte widened to long, String as text, byte[] as blob and null as
     * SQL NULL. The first argument of any other type throws, after the earlier ones have already
     * been bound.
     */
    public static void bindArgs(SupportSQLiteProgram statement, Object[] bindArgs) {
        if (bindArgs == null) {
            return;
        }
        final int numArgs = bindArgs.length;
        for (int i = 0; i < numArgs; i++) {
            final Object arg = bindArgs[i];
            final int index = i + 1;
            if (arg == null) {
                statement.bindNull(index);
            } else if (arg instanceof byte[]) {
                statement.bindBlob(index, (byte[]) arg);
            } else if (arg instanceof Float) {
                statement.bindDouble(index, (Float) arg);
            } else if (arg instanceof Double) {
                statement.bindDouble(index, (Double) arg);
            } else if (arg instanceof Long) {
                statement.bindLong(index, (Long) arg);
            } else if (arg instanceof Integer) {
                statement.bindLong(index, (Integer) arg);
            } else if (arg instanceof Short) {
                statement.bindLong(index, (Short) arg);
            } else if (arg instanceof Byte) {
                statement.bindLong(index, (Byte) arg);
            } else if (arg instanceof String) {
                statement.bindString(index, (String) arg);
            } else if (arg instanceof Boolean) {
                // Booleans are bound as 1 or 0.
                boolean bool = (Boolean) arg;
                statement.bindLong(index, bool ? 1 : 0);
            } else {
                throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index
                        + " Supported types: null, byte[], float, double, long, int, short, byte,"
                        + " string");
            }
        }
    }

    @Override
    public String getSql() {
        return (String)context;
    }

    /* END - SupportSQLiteQuery HelperClass */

    // GlideHelperClass

    public AdapterHelper(BitmapPool bitmapPool, ResourceEncoder resourceEncoder) {
        // The bitmap pool goes in context and the wrapped encoder in extra.
        context = bitmapPool;
        extra = resourceEncoder;
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        // The encode strategy comes from the wrapped encoder.
        return ((ResourceEncoder)extra).getEncodeStrategy(options);
    }

    @Override
    public boolean encode(Object o, File file, Options options) {
        //noinspection unchecked
        final Resource<BitmapDrawable> drawable = (Resource<BitmapDrawable>) o;
        // The drawable's bitmap is rewrapped as a pool-backed bitmap resource so the wrapped
        // bitmap encoder can write it to the file; its boolean result is returned unchanged.
        final Resource<Bitmap> bitmapResource = new BitmapResource(drawable.get().getBitmap(), (BitmapPool)context);
        return ((ResourceEncoder)extra).encode(bitmapResource, file, options);
    }

    // END - GlideHelperClass

    /* START Lottie Helper Class */

    public AdapterHelper(LottieCacheManager cacheManager, LottieNetworkFetcher networkFetcher) {
        // The cache manager goes in context and the fetcher in extra; fetchComposition uses only
        // the cache manager.
        this.context = cacheManager;
        this.extra = networkFetcher;
    }

    /**
     * Parses a downloaded animation stream. It is treated as ZIP when the content type contains
     * application/zip or the URL path before any query ends in .lottie, e.g. a.lottie?v=2 splits
     * to a.lottie; otherwise as JSON, which is also assumed for a null content type. Without a
     * cache key the stream is parsed directly with no cache key; with one it is first written to a
     * temp cache file, reread, and parsed with the URL as cache key.
     */
    public LottieResult<LottieComposition> fetchComposition(String urlString, InputStream result, String contentType, String cacheKey) throws IOException {
        contentType = contentType == null ? "application/json" : contentType;
        FileExtension fileExtension;
        LottieResult<LottieComposition> compositionResult;
        if (contentType.contains("application/zip") || urlString.split("\\?")[0].endsWith(".lottie")) {
            fileExtension = FileExtension.ZIP;
            if (cacheKey == null) {
                compositionResult = LottieCompositionFactory.fromZipStreamSync(new ZipInputStream(result), null);
            } else {
                File file = ((LottieCacheManager)context).writeTempCacheFile(urlString, result, fileExtension);
                FileInputStream fis = new FileInputStream(new File(file.getAbsolutePath()));
                compositionResult = LottieCompositionFactory.fromZipStreamSync(new ZipInputStream(fis), urlString);
            }
        } else {
            fileExtension = FileExtension.JSON;
            if (cacheKey == null) {
                compositionResult = LottieCompositionFactory.fromJsonInputStreamSync(result, null);
            } else {
                File file = ((LottieCacheManager)context).writeTempCacheFile(urlString, result, fileExtension);
                FileInputStream fis = new FileInputStream(new File(file.getAbsolutePath()));
                compositionResult = LottieCompositionFactory.fromJsonInputStreamSync(fis, urlString);
            }
        }
        // Once parsed, the temp cache file is moved to its final name.
        if (cacheKey != null && compositionResult.getValue() != null) {
            LottieCacheManager cacheManager = (LottieCacheManager) context;
            // The name from filenameForUrl with true is taken as the temp file; removing .temp
            // from its full path gives the final file.
            String fileName = LottieCacheManager.filenameForUrl(urlString, fileExtension, true);
            File tempFile = new File(cacheManager.parentDir(), fileName);
            String newFileName = tempFile.getAbsolutePath().replace(".temp", "");
            File newFile = new File(newFileName);
            boolean renamed = tempFile.renameTo(newFile);
            // A failed rename is only logged; the parsed composition is still returned.
            if (!renamed) {
                Logger.warning(new StringBuilder("Unable to rename cache file ").append(tempFile.getAbsolutePath())
                        .append(" to ").append(newFile.getAbsolutePath()).append(".").toString());
            }
        }
        return compositionResult;
    }

    /* END Lottie Helper Class */

    /* Fcm Instanceid Helper class */

    public AdapterHelper(IBinder target) throws RemoteException {
        // The binder's descriptor picks the wrapper: a plain Messenger goes in context with extra
        // null, the compat proxy goes in extra with context null, so just one slot is set. Any
        // other descriptor throws RemoteException.
        String descriptor = target.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(descriptor)) {
            context = new Messenger(target);
            extra = null;
        } else if ("com.google.android.gms.iid.IMessengerCompat".equals(descriptor)) {
            extra = new MessengerCompatProxy(target);
            context = null;
        } else {
            String valueOf = String.valueOf(descriptor);
            if (valueOf.length() != 0) {
                "Invalid interface descriptor: ".concat(valueOf);
            }
            throw new RemoteException();
        }
    }

    /* fcm instanceid helper class EnD! */

    /* Task completion helpers */

    public AdapterHelper(com.google.firebase.messaging.a messagingTask, Intent intent) {
        // The messaging task goes in context and the intent in extra for onComplete below.
        this.context = messagingTask;
        this.extra = intent;
    }

    /**
     * Runs when the task completes, whether it succeeded or failed, handing the stored intent to a
     * on the messaging task.
     */
    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        ((com.google.firebase.messaging.a) context).a((Intent) extra);
    }

    public AdapterHelper(RequestDeduplicator deduplicator, String key) {
        this.context = deduplicator;
        this.extra = key;
    }

    /**
     * Locks on the deduplicator itself and removes key from its b, then returns the incoming task
     * as the continuation's result.
     */
    @Override
    public Object then(com.google.android.gms.tasks.Task task) {
        RequestDeduplicator deduplicator = (RequestDeduplicator) context;
        String key = (String) extra;
        synchronized (deduplicator) {
            deduplicator.b.remove(key);
            return task;
        }
    }

    public AdapterHelper(TaskTracker tracker, TrackedTask trackedTask) {
        this.context = tracker;
        this.extra = trackedTask;
    }

    /**
     * Removes the finished task from the tracker under tracker.lock, on success and failure alike.
     */
    @Override
    public void onComplete(com.google.android.play.core.tasks.Task task) {
        TaskTracker tracker = (TaskTracker) context;
        TrackedTask trackedTask = (TrackedTask) extra;
        synchronized (tracker.lock) {
            tracker.tasks.remove(trackedTask);
        }
    }

    /* Task completion helpers End! */

    /* Adslistner Helper class */
    public AdapterHelper(CustomEventAdapter adapter, MediationBannerListener listener) {
        // The adapter goes in context and the listener in extra; every banner callback below
        // forwards to the listener with the adapter as source.
        this.context = adapter;
        this.extra = listener;
    }

    /* Adslistner Helper class End!*/

    /* Signal generation callbacks */

    public AdapterHelper(zzt signalGeneratorImpl, zzcez signalsCallback) {
        // Slots are swapped relative to the other constructors: the generator goes in extra and
        // the callback in context.
        this.extra = signalGeneratorImpl;
        this.context = signalsCallback;
    }

    /**
     * Success path of signal generation. With QUERY_INFO_ENABLED off, only an error string reaches
     * the callback. Otherwise the outcome goes to the callback and is logged through zzt.b, as sgs
     * on success or sgf with a reason on failure. Null signals count as success with rid -1 and
     * null values. Unparseable request JSON gives request_invalid, and a missing or empty
     * request_id gives rid_missing; each ends the call early. A RemoteException from the callback
     * is logged, not rethrown.
     */
    @Override
    public void zzb(Object result) {
        zzaf signals = (zzaf) result;
        if (!FlagStore.instance.flags.get(Flags.QUERY_INFO_ENABLED).booleanValue()) {
            try {
                ((zzcez) context).zzb("QueryInfo generation has been disabled.");
            } catch (RemoteException e) {
                String valueOf = String.valueOf(e);
                // If the callback itself throws, the disabled message with the exception text
                // appended is logged instead.
                AdLog.error(new StringBuilder(valueOf.length() + 39).append("QueryInfo generation has been disabled.").append(valueOf).toString());
            }
        } else {
            try {
                if (signals == null) {
                    ((zzcez) context).zzc(null, null, null);
                    zzt.b((zzt) extra, "sgs", "rid", "-1");
                    return;
                }
                JSONObject jSONObject;
                try {
                    jSONObject = new JSONObject(signals.zzb);
                } catch (JSONException e2) {
                    AdLog.warn("Failed to create JSON object from the request string.");
                    zzcez zzcez = (zzcez) context;
                    String valueOf2 = String.valueOf(e2);
                    zzcez.zzb(new StringBuilder(valueOf2.length() + 33).append("Internal error for request JSON: ").append(valueOf2).toString());
                    zzt.b((zzt) extra, "sgf", "sgf_reason", "request_invalid");
                    return;
                }
                // A missing key yields the empty default, which the next check treats like an
                // empty value.
                String requestId = jSONObject.optString("request_id", "");
                if (TextUtils.isEmpty(requestId)) {
                    AdLog.warn("The request ID is empty in request JSON.");
                    ((zzcez) context).zzb("Internal error: request ID is empty in request JSON.");
                    zzt.b((zzt) extra, "sgf", "sgf_reason", "rid_missing");
                    return;
                }
                // With STORE_QUERY_INFO on, the raw request string is kept in x under its request
                // ID before the callback is told.
                if (FlagStore.instance.flags.get(Flags.STORE_QUERY_INFO).booleanValue()) {
                    ((zzt) extra).x.zza(requestId, signals.zzb);
                }
                ((zzcez) context).zzc(signals.zza, signals.zzb, signals.zzc);
                zzt.b((zzt) extra, "sgs", "rid", requestId);
            } catch (RemoteException e3) {
                AdLog.errorWithCause("", e3);
            }
        }
    }

    /**
     * Failure path: the cause is reported under the label SignalGeneratorImpl.generateSignals,
     * logged as sgf with the message as reason, then sent to the callback after the prefix
     * Internal error. A null message becomes the text null, giving Internal error. null.
     */
    @Override
    public void zza(Throwable cause) {
        String message = cause.getMessage();
        com.google.android.gms.internal.ads.h4 adsState = zzs.zzg();
        com.google.android.gms.internal.ads.m3.b(adsState.e, adsState.f).zzd(cause, "SignalGeneratorImpl.generateSignals");
        zzt.b((zzt) extra, "sgf", "sgf_reason", message);
        try {
            zzcez zzcez = (zzcez) context;
            String valueOf = String.valueOf(message);
            zzcez.zzb(valueOf.length() != 0 ? "Internal error. ".concat(valueOf) : new String("Internal error. "));
        } catch (RemoteException e) {
            AdLog.errorWithCause("", e);
        }
    }

    /* Signal generation callbacks End! */

    @Override
    public void onAdClicked() {
        // Each banner callback logs at debug level, then forwards to the listener with the adapter
        // as first argument.
        AdLog.debug("Custom event adapter called onAdClicked.");
        ((MediationBannerListener)extra).onAdClicked((CustomEventAdapter)context);
    }

    @Override
    public void onAdClosed() {
        AdLog.debug("Custom event adapter called onAdClosed.");
        ((MediationBannerListener)extra).onAdClosed((CustomEventAdapter) context);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdLog.debug("Custom event adapter called onAdFailedToLoad.");
        ((MediationBannerListener)extra).onAdFailedToLoad((CustomEventAdapter) context, errorCode);
    }

    @Override
    public void onAdFailedToLoad(AdError error) {
        AdLog.debug("Custom event adapter called onAdFailedToLoad.");
        ((MediationBannerListener)extra).onAdFailedToLoad((CustomEventAdapter) context, error);
    }

    @Override
    public void onAdLeftApplication() {
        AdLog.debug("Custom event adapter called onAdLeftApplication.");
        ((MediationBannerListener)extra).onAdLeftApplication((CustomEventAdapter)context);
    }

    @Override
    public void onAdLoaded(View view) {
        // The view is stored on the adapter before the listener is told, so it is already set when
        // the listener's onAdLoaded runs.
        AdLog.debug("Custom event adapter called onAdLoaded.");
        ((CustomEventAdapter) context).a = view;
        ((MediationBannerListener) extra).onAdLoaded((CustomEventAdapter) context);
    }

    @Override
    public void onAdOpened() {
        AdLog.debug("Custom event adapter called onAdOpened.");
        ((MediationBannerListener)extra).onAdOpened((CustomEventAdapter)context);
    }

    /* Aspect ratio presets */

    public AdapterHelper(Context appContext) {
        // The list must exist and the context must be set before any preset is added, since
        // addAspectRatio reads both. Presets keep insertion order, and each has 30 dp on its
        // larger side.
        extra = new ArrayList<>();
        this.context = appContext;
        addAspectRatio("1:1", 1.0F, 30.0F, 30.0F);
        addAspectRatio("4:5", 0.8F, 24.0F, 30.0F);
        addAspectRatio("5:4", 1.25F, 30.0F, 24.0F);
        addAspectRatio("9:16", 0.5625F, 19.6875F, 30.0F);
        addAspectRatio("16:9", 1.7777778F, 30.0F, 19.6875F);
        addAspectRatio("3:4", 0.75F, 22.5F, 30.0F);
        addAspectRatio("4:3", 1.3333334F, 30.0F, 22.5F);
        addAspectRatio("2:3", 0.6666667F, 20.0F, 30.0F);
        addAspectRatio("3:2", 1.5F, 30.0F, 20.0F);
        addAspectRatio("1:2", 0.5F, 18.0F, 30.0F);
        addAspectRatio("2:1", 2.0F, 30.0F, 18.0F);
    }

    /**
     * Appends one preset; the ratio is stored as given, not derived from the sizes.
     */
    public void addAspectRatio(String label, float ratio, float widthDp, float heightDp) {
        AspectRatio aspectRatio = new AspectRatio();
        aspectRatio.title = label;
        aspectRatio.ratio = ratio;
        // Dimensions are converted from dp to pixels, rounded.
        aspectRatio.width = (int) (widthDp * ((Context) context).getResources().getDisplayMetrics().density + 0.5F);
        // With density 2.75, 19.6875 dp gives 54.14 + 0.5 = 54.64, truncated to 54 px, and 30 dp
        // gives 82.5 + 0.5, so 83 px.
        aspectRatio.height = (int) (heightDp * ((Context) context).getResources().getDisplayMetrics().density + 0.5F);
        ((List<AspectRatio>) extra).add(aspectRatio);
    }

    /* Reed-Solomon encoding */

    public AdapterHelper(GaloisField field) {
        // The generator cache starts with the degree-0 polynomial 1, so getGeneratorPoly can
        // always extend from its last entry.
        this.context = field;
        List<GenericPoly> generators = new ArrayList<>();
        extra = generators;
        generators.add(new GenericPoly(field, new int[]{1}));
    }

    /**
     * The last numCheckWords entries of toEncode are replaced by check words computed from the
     * entries before them. For example, length 26 with 10 gives 16 input words followed by 10
     * check words. A value of 0 throws, and so does a value that leaves no input words.
     */
    public void encodeReedSolomon(int[] toEncode, int numCheckWords) {
        if (numCheckWords == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        int numCodewords = toEncode.length;
        int numDataCodewords = numCodewords - numCheckWords;
        if (numDataCodewords <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        GenericPoly generator = getGeneratorPoly(numCheckWords);
        int[] dataCodewords = new int[numDataCodewords];
        System.arraycopy(toEncode, 0, dataCodewords, 0, numDataCodewords);
        // The data words become a polynomial with the first word as highest coefficient, shifted
        // up by numCheckWords degrees so the division remainder fills the check positions.
        GenericPoly infoCoefficients = new GenericPoly((GaloisField) context, dataCodewords).multiplyByMonomial(numCheckWords, 1);

        if (!infoCoefficients.field.equals(generator.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (generator.isZero()) {
            throw new IllegalArgumentException("Divide by 0");
        }
        // Polynomial long division over the field: each pass scales the generator to cancel the
        // remainder's leading term and subtracts it; only the remainder is used afterwards.
        GenericPoly quotient = infoCoefficients.field.zero;
        int denominatorLeadingTerm = generator.getCoefficient(generator.getDegree());
        GaloisField field = infoCoefficients.field;
        Objects.requireNonNull(field);
        if (denominatorLeadingTerm == 0) {
            throw new ArithmeticException();
        } else {
            // The leading term's inverse is read from the log and exponent tables, so each pass
            // needs one field multiply rather than a division.
            int inverseDenominatorLeadingTerm = field.expTable[field.size - field.logTable[denominatorLeadingTerm] - 1];
            GenericPoly remainder = infoCoefficients;
            while (remainder.getDegree() >= generator.getDegree() && !remainder.isZero()) {
                int degreeDifference = remainder.getDegree() - generator.getDegree();
                int scale = infoCoefficients.field.multiply(remainder.getCoefficient(remainder.getDegree()), inverseDenominatorLeadingTerm);
                GenericPoly term = generator.multiplyByMonomial(degreeDifference, scale);
                if (degreeDifference < 0) {
                    throw new IllegalArgumentException();
                }
                // Monomial scale * x^degreeDifference
                GenericPoly iterationQuotient;
                if (scale == 0) {
                    iterationQuotient = field.zero;
                } else {
                    // Coefficients are stored highest degree first, so scale * x^k is scale at
                    // index 0 followed by k zeros.
                    int[] monomial = new int[degreeDifference + 1];
                    monomial[0] = scale;
                    iterationQuotient = new GenericPoly(field, monomial);
                }
                quotient = quotient.addOrSubtract(iterationQuotient);
                remainder = remainder.addOrSubtract(term);
            }

            int[] checksum = remainder.coefficients;
            // numCodewords is reused as the count of zero check words to pad, since the remainder
            // can have fewer than numCheckWords coefficients; e.g. 8 for 10 check words gives 2
            // zeros before the 8 remainder words.
            numCodewords = numCheckWords - checksum.length;
            for (int i = 0; i < numCodewords; i++) {
                toEncode[numDataCodewords + i] = 0;
            }
            System.arraycopy(checksum, 0, toEncode, numDataCodewords + numCodewords, checksum.length);
        }
    }


    /**
     * Returns the generator of the given degree, built lazily and cached: entry d is entry d-1
     * times (x + expTable[d-1+generatorBase]). So getGeneratorPoly(3) on a fresh cache builds
     * degrees 1, 2 and 3 once, and later calls reuse them.
     */
    public GenericPoly getGeneratorPoly(int degree) {
        if (degree >= ((List)extra).size()) {
            GenericPoly lastGenerator = ((List<GenericPoly>) extra).get(((List<GenericPoly>) extra).size() - 1);
            for (int d = ((List) extra).size(); d <= degree; d++) {
                GenericPoly nextGenerator = lastGenerator;
                GaloisField field = (GaloisField) context;
                int[] xRootOfTwoToDegreePlusOneOverOne = new int[2];
                xRootOfTwoToDegreePlusOneOverOne[0] = 1;
                xRootOfTwoToDegreePlusOneOverOne[1] = field.expTable[d - 1 + field.generatorBase];
                GenericPoly xRootOfTwoToDegreePlusOneOverOneGeneratorPoly = new GenericPoly(field,
                        xRootOfTwoToDegreePlusOneOverOne);
                if (!nextGenerator.field.equals(field)) {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                }
                if (nextGenerator.isZero() || xRootOfTwoToDegreePlusOneOverOneGeneratorPoly.isZero()) {
                    nextGenerator = nextGenerator.field.zero;
                } else {
                    int[] aCoefficients = nextGenerator.coefficients;
                    int aLength = aCoefficients.length;
                    int[] bCoefficients = xRootOfTwoToDegreePlusOneOverOneGeneratorPoly.coefficients;
                    int bLength = bCoefficients.length;
                    // Schoolbook multiply of the two coefficient arrays; products are combined
                    // with XOR, the field's addition here.
                    int[] product = new int[aLength + bLength - 1];
                    for (int i = 0; i < aLength; i++) {
                        int aCoeff = aCoefficients[i];
                        for (int j = 0; j < bLength; j++) {
                            product[i + j] = nextGenerator.field.multiply(aCoeff, bCoefficients[j]) ^ product[i + j];
                        }
                    }
                    nextGenerator = new GenericPoly(nextGenerator.field, product);
                }
                ((List<GenericPoly>) extra).add(nextGenerator);
                lastGenerator = nextGenerator;
            }
        }
        return ((List<GenericPoly>)extra).get(degree);
    }

}
