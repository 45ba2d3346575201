/*
 * A monitoring event that reports the stages of starting playback. One event starts with the
 * player.metric subtype, and its fluent methods overwrite that subtype to mark a particular step
 * or an error. The last call wins, so for example asFirstStep().setError(e) reports player.error.
 */
package com.zenlera.core.api.events;

public class PlayerScenarioEvent extends MonitorEvent<PlayerScenarioEvent.StepData> {

    public static final String TOTAL = "player.metric";
    public static final String FIRST_STEP = "player.metric.goturl";
    public static final String SECOND_STEP = "player.metric.shown";
    public static final String THIRD_STEP = "player.metric.prepared";
    public static final String ERROR = "player.error";

    /**
     * The constructor always starts with TOTAL, so an event that gets no step or error call is
     * reported as the overall metric.
     */
    public static class StepData extends MonitorData {

        public final Long asset_id;
        public final String type;
        public final String url;

        public StepData(Long assetId, String type, String url) {
            super(TOTAL);
            this.asset_id = assetId;
            this.type = type;
            this.url = url;
        }
    }

    public PlayerScenarioEvent(Long assetId, String type, String url) {
        setData(new StepData(assetId, type, url));
    }

    /**
     * Keeps any step that was set earlier only until this call replaces the subtype. A null error
     * throws NullPointerException.
     */
    public PlayerScenarioEvent setError(Throwable error){
        this.data.subtype = ERROR;
        this.data.errorMessage = error.getMessage();
        return this;
    }

    public PlayerScenarioEvent asFirstStep() {
        this.data.subtype = FIRST_STEP;
        return this;
    }

    public PlayerScenarioEvent asSecondStep() {
        this.data.subtype = SECOND_STEP;
        return this;
    }

    public PlayerScenarioEvent asThirdStep() {
        this.data.subtype = THIRD_STEP;
        return this;
    }
}
