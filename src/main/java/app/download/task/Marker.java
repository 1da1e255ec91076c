package app.download.task;

public interface Marker {}
