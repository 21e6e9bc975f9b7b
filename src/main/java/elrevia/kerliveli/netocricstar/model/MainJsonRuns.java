/*
 * Wraps the top-level JSON object whose jsonruns key holds one Jsonruns; null when that key is
 * absent.
 */
package elrevia.kerliveli.netocricstar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MainJsonRuns {
    @Expose
    @SerializedName("jsonruns")
    public Jsonruns jsonruns;

    public Jsonruns getJsonruns() {
        return jsonruns;
    }
}
