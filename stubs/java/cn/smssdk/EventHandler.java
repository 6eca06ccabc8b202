// Stands in for Mob SMSSDK's event handler (not served by any registry). The code never registers one.
package cn.smssdk;

public abstract class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
