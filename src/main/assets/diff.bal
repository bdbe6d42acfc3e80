{"views":[
{"name": "imageview1", "type": "ImageView", "image": "menu.jpg"},
{"name": "imageview2", "type": "ImageView", "color": "#FFB300"},
{"name": "button1", "type": "Button", "text": "Classic", "color": "#1565C0", "textColor": "#FFFFFF"},
{"name": "button2", "type": "Button", "text": "Timed", "color": "#1565C0", "textColor": "#FFFFFF"},
{"name": "button3", "type": "Button", "text": "Easy", "color": "#2E7D32", "textColor": "#FFFFFF"},
{"name": "button4", "type": "Button", "text": "Medium", "color": "#EF6C00", "textColor": "#FFFFFF"},
{"name": "button5", "type": "Button", "text": "Hard", "color": "#C62828", "textColor": "#FFFFFF"}
]}
