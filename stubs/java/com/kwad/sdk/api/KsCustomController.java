// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the app's answers about what user data the SDK may read. Subclassed by the app.
package com.kwad.sdk.api;

public class KsCustomController {
}
