package app.params;

public class Options {
    private final String label;
    private final String note;
    private final boolean enabled;
    private final String hint;
    private final int priority;

    public Options(String label, String note, boolean enabled, String hint, int priority) {
        this.label = label;
        this.note = note;
        this.enabled = enabled;
        this.hint = hint;
        this.priority = priority;
    }

    public String getLabel() {
        return label;
    }

    public String getNote() {
        return note;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getHint() {
        return hint;
    }

    public int getPriority() {
        return priority;
    }
}
