{"views":[
{"name": "imageview1", "type": "ImageView", "image": "menu.jpg"},
{"name": "imageview2", "type": "ImageView", "color": "#37474F"},
{"name": "imageview3", "type": "ImageView"},
{"name": "imageview4", "type": "ImageView"},
{"name": "imageview5", "type": "ImageView", "color": "#FFB300"},
{"name": "imageview6", "type": "ImageView", "color": "#90A4AE"},
{"name": "imageview7", "type": "ImageView"},
{"name": "button1", "type": "Button", "text": "<", "color": "#1565C0", "textColor": "#FFFFFF"},
{"name": "button2", "type": "Button", "text": ">", "color": "#1565C0", "textColor": "#FFFFFF"},
{"name": "button3", "type": "Button", "text": "Paddles and puck", "color": "#2E7D32", "textColor": "#FFFFFF"},
{"name": "button4", "type": "Button", "text": "Back", "color": "#6D4C41", "textColor": "#FFFFFF"}
]}
