package elrevia.kerliveli.netocricstar.model.newclasss;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One LiveLine entry. Both values are JSON texts, {"jsondata":{…}} and {"jsonruns":{…}}, that
 * are parsed again into MainJsonData and MainJsonRuns.
 */
public class GetLiveLinePojo {

    @Expose
    @SerializedName("jsondata")
    public String jsondata;
    @Expose
    @SerializedName("jsonruns")
    public String jsonruns;

    public String getJsondata() {
        return jsondata;
    }

    public String getJsonruns() {
        return jsonruns;
    }
}
