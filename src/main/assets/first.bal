{"views":[
{"name": "imageview1", "type": "ImageView"},
{"name": "imageview2", "type": "ImageView"},
{"name": "imageview3", "type": "ImageView"},
{"name": "button1", "type": "Button", "text": "II", "color": "#455A64", "textColor": "#FFFFFF"},
{"name": "imageview4", "type": "ImageView", "color": "#99000000"},
{"name": "imageview5", "type": "ImageView"},
{"name": "imageview6", "type": "ImageView"},
{"name": "button2", "type": "Button", "text": "Resume", "color": "#2E7D32", "textColor": "#FFFFFF"},
{"name": "button3", "type": "Button", "text": "Restart", "color": "#1565C0", "textColor": "#FFFFFF"},
{"name": "button4", "type": "Button", "text": "Quit", "color": "#C62828", "textColor": "#FFFFFF"},
{"name": "button5", "type": "Button", "text": "Start", "color": "#2E7D32", "textColor": "#FFFFFF"}
]}
