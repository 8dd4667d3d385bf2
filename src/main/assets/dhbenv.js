/* The app's storage directories for pages (module dhb/env); DHBridgeWebView.envJS puts the real paths in place of the dhbfile:// names before it injects this after dhbcore.js. */
dhb.define('dhb/env', function () {
    return {documents: 'dhbfile://DHB_DOCUMENTS/', cache: 'dhbfile://DHB_CACHE/'};
});
