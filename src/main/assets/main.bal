{"views":[
{"name": "imageview1", "type": "ImageView", "image": "menu.jpg"},
{"name": "button1", "type": "Button", "text": "1 Player", "color": "#2E7D32", "textColor": "#FFFFFF"},
{"name": "button2", "type": "Button", "text": "2 Players", "color": "#1565C0", "textColor": "#FFFFFF"},
{"name": "button3", "type": "Button", "text": "Settings", "color": "#6D4C41", "textColor": "#FFFFFF"},
{"name": "button4", "type": "Button", "text": "Sound on", "color": "#00897B", "textColor": "#FFFFFF", "textSize": 10},
{"name": "button5", "type": "Button", "text": "Sound off", "color": "#757575", "textColor": "#FFFFFF", "textSize": 10},
{"name": "button6", "type": "Button", "text": "Vibrate on", "color": "#00897B", "textColor": "#FFFFFF", "textSize": 10},
{"name": "button7", "type": "Button", "text": "Vibrate off", "color": "#757575", "textColor": "#FFFFFF", "textSize": 10}
]}
