/* Page side of the system-log plugin (module dhb/plugin/systemlog), injected by DHBPluginSystemlog on pluginInitialize: debug(info) writes the text to the app's debug log through dhb/channel. The script is injected as one line, so every statement ends with a semicolon. */
dhb.define('dhb/plugin/systemlog', function (require) {
    var channel = require('dhb/channel');
    return {
        debug: function (info) {
            channel.exec('dhb/plugin/systemlog', 'debug', String(info), null);
        }
    };
});
