package app.consent;

/**
 * 用户回调
 */
public interface ConsentListener {

    /**
     * 同意回调
     */
    void onAgree();

    /**
     * 不同意回调
     */
    void onRefuse();

}
