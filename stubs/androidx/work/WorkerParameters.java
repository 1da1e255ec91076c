// Stand-in for androidx.work's WorkerParameters (WorkManager is an AAR that needs its own R): the input data a worker is started with.
package androidx.work;

public final class WorkerParameters {

    final Data inputData;

    WorkerParameters(Data inputData) {
        this.inputData = inputData;
    }
}
