/*
 * Robolectric tests pin four shared behaviours: the Retrofit base URL must end in a slash, the
 * Gson response converter rejects text left after one document, DampedInterpolator settles near 1
 * after an overshoot, and DividerItemDecoration draws within the list's horizontal padding.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.DampedInterpolator;
import app.network.gson.GsonConverterFactory;
import app.ui.DividerItemDecoration;
import app.ui.match.BaseNetworkFragment;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;

@RunWith(RobolectricTestRunner.class)
public class SharedPartsTest {

    @Test
    public void createServiceNeedsABaseUrlEndingInSlash() {
        BaseNetworkFragment fragment = new BaseNetworkFragment();
        // Retrofit's builder rejects a base URL whose path lacks a trailing '/', so createService
        // throws IllegalArgumentException for it.
        assertThrows(IllegalArgumentException.class, () -> fragment.createService("http://www.appbackend.example/api"));
        fragment.createService("http://www.appbackend.example/api/");
        assertEquals("http://www.appbackend.example/api/", fragment.mRetrofit.baseUrl().toString());
    }

    @Test
    public void theResponseConverterRefusesTrailingDocuments() throws Exception {
        // a strict reader fails on the second document by itself; a lenient one relies on the check
        Converter<ResponseBody, ?> converter = new GsonConverterFactory(new GsonBuilder().setLenient().create())
                .responseBodyConverter(Map.class, new java.lang.annotation.Annotation[0], null);
        MediaType json = MediaType.get("application/json");
        // Gson reads a JSON number into a Map as a Double, hence 1.0 rather than 1.
        assertEquals(1.0, ((Map<?, ?>) converter.convert(ResponseBody.create(json, "{\"a\":1}"))).get("a"));
        JsonIOException error = assertThrows(JsonIOException.class,
                () -> converter.convert(ResponseBody.create(json, "{\"a\":1} {\"b\":2}")));
        // The message is compared exactly, so rewording it in the converter breaks this test.
        assertEquals("JSON document was not fully consumed.", error.getMessage());
    }

    @Test
    public void theInterpolatorIsADampedCosineSettlingAtOne() {
        DampedInterpolator curve = new DampedInterpolator(0.2, 20);
        // The expected values trace 1 − e^(−5t)·cos(20t): at t = 0 that is 1 − 1 = 0; at 0.16 the
        // factor is e^−0.8 ≈ 0.449 and cos 3.2 ≈ −0.998, so the curve is about 1.45.
        assertEquals(0f, curve.getInterpolation(0f), 1e-6);
        // 1 - e^-5 cos 20
        assertEquals(0.99725f, curve.getInterpolation(1f), 1e-4);
        // past a half turn of the cosine it overshoots
        assertTrue(curve.getInterpolation(0.16f) > 1.4f);
    }

    @Test
    public void dividersSpanThePaddedWidthBelowEachRow() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setPadding(16, 0, 16, 0);
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int type) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 40));
                return new RecyclerView.ViewHolder(row) { };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            public int getItemCount() {
                return 2;
            }
        });
        // Measuring and laying out at 400×400 creates and positions both 40-pixel rows, which
        // onDrawOver needs in order to find children.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 400);
        DividerItemDecoration dividers = new DividerItemDecoration(list.getContext());
        // A Canvas with no bitmap takes the draw calls without output; only the divider's bounds
        // are checked.
        dividers.onDrawOver(new Canvas(), list, new RecyclerView.State());
        int height = dividers.divider.getIntrinsicHeight();
        // getBounds keeps the last setBounds, so this is the divider under the second row: left
        // and right come from the 16-pixel padding (400 − 16 = 384) and the top from the row's
        // bottom, 2 × 40 = 80.
        assertEquals(new Rect(16, 80, 384, 80 + height), dividers.divider.getBounds());
    }
}
