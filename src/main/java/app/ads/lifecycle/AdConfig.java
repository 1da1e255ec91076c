package app.ads.lifecycle;

import java.util.HashMap;

public class AdConfig {
    public String getName() {
        throw null;
    }
    public int getType() {
        throw null;
    }

    public void putParams(HashMap<String,String> params){
        throw null;
    }

    // nothing in the tree gives a config its data
    public String getData() {
        return null;
    }
}
