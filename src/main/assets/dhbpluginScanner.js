/* Page side of the scanner plugin (module dhb/plugin/scanner), injected by DHBPluginScanner on pluginInitialize. scan(callback) opens the app's QR scan screen; the app answers through notify(data, error): the scanned text, or an empty text and the URL-encoded JSON error {code, message}; callback(true, text) or callback(false, error). The script is injected as one line, so every statement ends with a semicolon. */
dhb.define('dhb/plugin/scanner', function (require) {
    var channel = require('dhb/channel');
    var pending = null;
    return {
        scan: function (callback) {
            pending = callback;
            channel.exec('dhb/plugin/scanner', 'scan', '', null);
        },
        notify: function (data, error) {
            var callback = pending;
            pending = null;
            if (callback) {
                if (data) {
                    callback(true, data);
                } else {
                    callback(false, JSON.parse(decodeURIComponent(error)));
                }
            }
        }
    };
});
