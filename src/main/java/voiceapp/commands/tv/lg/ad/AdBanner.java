/*
 * Declares the lifecycle calls a banner ad wrapper forwards to its ad view.
 */
package voiceapp.commands.tv.lg.ad;

public interface AdBanner {

    void pause();

    void resume();

    void destroy();

}
