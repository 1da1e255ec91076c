package app.update;

import app.update.callback.ApproveCallback;

public class CacheDatabaseHelper {

    public static ApproveCallback approveCallback;
}
