// Part of the stand-in for the app's gateway, which can't be had: one group of paths.
package standin.gateway;

/**
 * One area of the gateway (auth, home, goods ...). Each area registers its paths on the router;
 * add a new area to {@link Gateway#areas()}. Handlers read and change {@code req.store}.
 */
public interface Area {
    void register(Router r);
}
