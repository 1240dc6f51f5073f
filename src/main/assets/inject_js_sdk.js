// Run in the login page: tells the page that the app's analytics bridge is present.
window.sensorsdata_app_bridge = true;
