/* Page side of the message-handle plugin (module dhb/plugin/messagehandle), injected by DHBPluginMessagehandle on pluginInitialize. callHandler(handlerName, args, callback) calls the app's handler of that name through dhb/channel ({handlerName, args}) and hands its answer to callback(result, data); registerHandler/removeHandler keep the page's handlers, which the app calls through callJsHandler(handlerName, params) with params as the text it sends. The script is injected as one line, so every statement ends with a semicolon. */
dhb.define('dhb/plugin/messagehandle', function (require) {
    var channel = require('dhb/channel');
    var handlers = {};
    return {
        callHandler: function (handlerName, args, callback) {
            channel.exec('dhb/plugin/messagehandle', 'callHandler', {handlerName: handlerName, args: args}, callback);
        },
        registerHandler: function (handlerName, handler) {
            handlers[handlerName] = handler;
        },
        removeHandler: function (handlerName) {
            delete handlers[handlerName];
        },
        callJsHandler: function (handlerName, params) {
            var handler = handlers[handlerName];
            return handler ? handler(params) : undefined;
        }
    };
});
