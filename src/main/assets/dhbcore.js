/* Core of the page side of the JS bridge (DHBridgeWebView injects it into each page). Modules by name: dhb.define(name, factory), dhb.require(name). Module dhb/channel: exec sends a plugin call to native as {callbackId, data: {pluginName, pluginMethod, pluginArgs}} through dh_android_Bridge.postMessage; native answers through notifyWatchers with the URL-encoded JSON {callbackId, result, data}. The script is injected as one line, so every statement ends with a semicolon. */
window.dhb = window.dhb || (function () {
    var factories = {};
    var modules = {};
    function define(name, factory) {
        factories[name] = factory;
        delete modules[name];
    }
    function require(name) {
        if (!(name in modules)) {
            modules[name] = factories[name](require);
        }
        return modules[name];
    }
    define('dhb/channel', function () {
        var callbacks = {};
        var nextId = 0;
        return {
            exec: function (pluginName, pluginMethod, pluginArgs, callback) {
                var callbackId = 'cb' + (++nextId);
                callbacks[callbackId] = callback;
                window.dh_android_Bridge.postMessage(JSON.stringify({
                    callbackId: callbackId,
                    data: {pluginName: pluginName, pluginMethod: pluginMethod, pluginArgs: pluginArgs}
                }));
            },
            notifyWatchers: function (message) {
                var answer = JSON.parse(decodeURIComponent(message));
                var callback = callbacks[answer.callbackId];
                delete callbacks[answer.callbackId];
                if (callback) {
                    callback(answer.result, answer.data);
                }
            }
        };
    });
    return {define: define, require: require};
})();
