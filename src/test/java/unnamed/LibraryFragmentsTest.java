/*
 * Exercises four separate utilities against hand-checked values. These are AdapterHelper's Lottie
 * network fetch that caches the JSON in a folder, its Reed-Solomon check-word encoder, its binding
 * of query arguments to a SupportSQLiteProgram, and AllocationPool's trimming of free buffers to a
 * target size. The tests share nothing but the temporary folder rule.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import androidx.sqlite.db.SupportSQLiteProgram;

import com.airbnb.lottie.LottieComposition;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void lottieJsonParsesThroughTheCacheFileUnderItsFinalName() throws Exception {
        // A minimal composition: 200 x 100 at 30 frames per second, with no layers or assets.
        String json = "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":200,\"h\":100,\"layers\":[],\"assets\":[]}";
        File dir = tmp.getRoot();
        // The cache writes into the temporary folder that the lambda supplies, so the test can
        // list what remains there.
        AdapterHelper fetcher = new AdapterHelper(new LottieCacheManager(() -> dir), null);

        LottieComposition composition = fetcher.fetchComposition("https://example.test/a.json?v=2",
                new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)), null, "key").getValue();

        assertEquals(200, composition.getBounds().width());
        assertEquals(30f, composition.getFrameRate(), 0f);
        assertArrayEquals(new String[]{"lottie_cache_httpsexampletestajsonv2.json"}, dir.list());
    }

    @Test
    public void reedSolomonCheckWordsMakeTheCodewordDivideByTheGenerator() {
        // A 256-element field; the check loop below takes the generator's roots from expTable[0]
        // to expTable[9], one per check word.
        GaloisField field = new GaloisField(0x011D, 256, 0);
        int[] codeword = new int[26];
        int[] data = {32, 91, 11, 120, 209, 114, 220, 77, 67, 64, 236, 17, 236, 17, 236, 17};
        System.arraycopy(data, 0, codeword, 0, data.length);
        // The 16 data words fill the front of the 26-word array, and the encoder writes the 10
        // check words into its tail.
        new AdapterHelper(field).encodeReedSolomon(codeword, 10);

        assertArrayEquals(new int[]{196, 35, 39, 119, 235, 215, 231, 226, 93, 23}, Arrays.copyOfRange(codeword, 16, 26));
        // Divisible by the generator means zero at each of its roots a^0 .. a^9.
        for (int root = 0; root < 10; root++) {
            int value = 0;
            for (int c : codeword) {
                // Horner evaluation at the root: a field multiply, then XOR, which is addition in
                // this field.
                value = field.multiply(value, field.expTable[root]) ^ c;
            }
            assertEquals("root " + root, 0, value);
        }
        // 4 check words in a 4-word array leave no room for data words, and this is rejected.
        assertThrows(IllegalArgumentException.class, () -> new AdapterHelper(field).encodeReedSolomon(new int[4], 4));
    }

    @Test
    public void sqlArgumentsBindByTypeAtOneBasedIndexes() {
        List<String> calls = new ArrayList<>();
        // The proxy records each call's name and arguments and does nothing else.
        SupportSQLiteProgram program = (SupportSQLiteProgram) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SupportSQLiteProgram.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + " " + Arrays.deepToString(args));
                    return null;
                });
        AdapterHelper query = new AdapterHelper("SELECT ?", new Object[]{null, new byte[]{7}, 0.5f, 2L, 3, (short) 4, "s", true});

        query.bindTo(program);

        // Indexes start at 1; a float goes to bindDouble, a long, an int and a short go to
        // bindLong, and true binds as 1.
        assertEquals(Arrays.asList("bindNull [1]", "bindBlob [2, [7]]", "bindDouble [3, 0.5]", "bindLong [4, 2]",
                "bindLong [5, 3]", "bindLong [6, 4]", "bindString [7, s]", "bindLong [8, 1]"), calls);
        assertEquals(8, query.getArgCount());
        calls.clear();
        // A char has no binding, so the call throws, but only after index 1 was already bound.
        assertThrows(IllegalArgumentException.class, () -> AdapterHelper.bindArgs(program, new Object[]{1, 'c'}));
        assertEquals(Arrays.asList("bindLong [1, 1]"), calls);
    }

    @Test
    public void allocationPoolTrimsFreeAllocationsToItsTarget() {
        AllocationPool pool = new AllocationPool();
        pool.setTargetBufferSize(10 * 65536);
        // Set directly as if 6 allocations were handed out; returning 5 leaves 1 still out.
        pool.allocatedCount = 6;
        Allocation[] released = new Allocation[5];
        for (int i = 0; i < released.length; i++) {
            released[i] = new Allocation(new byte[65536]);
        }
        pool.releaseAll(released);
        assertEquals(5, pool.availableCount);

        // ceil((3 * 65536 - 100) / 65536) = 3 allocations are wanted, 1 is still out: 2 stay free.
        pool.setTargetBufferSize(3 * 65536 - 100);
        assertEquals(2, pool.availableCount);
        // The first two free allocations stay in their slots, and the trimmed slots are set to
        // null.
        assertEquals(released[1], pool.availableAllocations[1]);
        assertNull(pool.availableAllocations[2]);
    }
}
