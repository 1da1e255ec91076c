package app.ads.lifecycle;

import java.util.HashMap;

public class AdConfig {
    public String data;

    public String getName() {
        throw null;
    }
    public int getType() {
        throw null;
    }

    public void putParams(HashMap<String,String> params){
        throw null;
    }

    public String getData() {
        return data;
    }
}
