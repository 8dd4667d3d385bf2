/* Page side of the biometrics plugin (module dhb/plugin/biometrics), injected by DHBPluginBiometrics on pluginInitialize. isEnable(callback), getType(callback) and verify(localizedReason, callback) ask the app through dhb/channel and hand its answer to callback(result, data). The script is injected as one line, so every statement ends with a semicolon. */
dhb.define('dhb/plugin/biometrics', function (require) {
    var channel = require('dhb/channel');
    return {
        isEnable: function (callback) {
            channel.exec('dhb/plugin/biometrics', 'isEnable', undefined, callback);
        },
        getType: function (callback) {
            channel.exec('dhb/plugin/biometrics', 'getType', undefined, callback);
        },
        verify: function (localizedReason, callback) {
            channel.exec('dhb/plugin/biometrics', 'verify', {localizedReason: localizedReason}, callback);
        }
    };
});
