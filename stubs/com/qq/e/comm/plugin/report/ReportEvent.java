// Stand-in for the Tencent GDT ad plugin's report event (com.qq.e.comm.plugin, not on Maven Central).
package com.qq.e.comm.plugin.report;

public class ReportEvent {
    final int id;
    long timeCost;
    int errorCode;
    ReportContext context;
    ReportParams params;

    public ReportEvent(int id) {
        this.id = id;
    }

    public ReportEvent setTimeCost(long timeCost) {
        this.timeCost = timeCost;
        return this;
    }

    public ReportEvent setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public void setContext(ReportContext context) {
        this.context = context;
    }

    public void setParams(ReportParams params) {
        this.params = params;
    }
}
