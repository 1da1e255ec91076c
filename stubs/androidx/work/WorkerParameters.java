// Stand-in for androidx.work's WorkerParameters (WorkManager is an AAR that needs its own R): what a worker is started with.
package androidx.work;

import java.util.Set;
import java.util.UUID;

public final class WorkerParameters {

    final UUID id;
    final Data inputData;
    final Set<String> tags;

    WorkerParameters(UUID id, Data inputData, Set<String> tags) {
        this.id = id;
        this.inputData = inputData;
        this.tags = tags;
    }
}
