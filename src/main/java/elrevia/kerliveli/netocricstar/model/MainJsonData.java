/*
 * Wraps the top-level JSON object whose jsondata key holds one Jsondata; null when that key is
 * absent.
 */
package elrevia.kerliveli.netocricstar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MainJsonData {

    @Expose
    @SerializedName("jsondata")
    public Jsondata jsondata;

    public Jsondata getJsondata() {
        return jsondata;
    }
}
