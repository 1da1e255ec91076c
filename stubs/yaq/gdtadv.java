// Stand-in for the Tencent protection runtime (yaq.gdtadv, no public jar) that runs protected method bodies by index:
// the bodies are not in the tree, so every index answers "no body" (UnsupportedOperationException).
package yaq;

public class gdtadv {

    public static Object getobjresult(int index, int kind, Object... args) {
        throw noBody(index);
    }

    public static void getVresult(int index, int kind, Object... args) {
        throw noBody(index);
    }

    public static boolean getZresult(int index, int kind, Object... args) {
        throw noBody(index);
    }

    public static int getIresult(int index, int kind, Object... args) {
        throw noBody(index);
    }

    private static UnsupportedOperationException noBody(int index) {
        return new UnsupportedOperationException("no body for index " + index);
    }
}
