CREATE TABLE etiquette (id INTEGER PRIMARY KEY, caption TEXT NOT NULL, content TEXT NOT NULL);
INSERT INTO etiquette VALUES (70, '入席', '主人示意后再入座，长辈和客人先坐。从椅子左侧入座，坐姿端正，不要靠在椅背上或跷腿。');
INSERT INTO etiquette VALUES (71, '点菜', '请客人或长辈先点，主人留意荤素、冷热搭配。不要点太贵或太多，避免浪费。');
INSERT INTO etiquette VALUES (72, '用筷', '筷子不要插在饭碗里，不要用筷子敲碗碟，也不要在菜盘里翻拣。夹菜时从靠近自己的一侧取。');
INSERT INTO etiquette VALUES (73, '进餐', '长辈动筷后再开始吃。小口进食，闭嘴咀嚼，不发出声响；口中有食物时不要说话。');
INSERT INTO etiquette VALUES (74, '敬酒', '主人先敬，客人后敬。敬酒时起身，酒杯略低于对方，不勉强别人喝酒。');
INSERT INTO etiquette VALUES (75, '交谈', '席间话题轻松愉快，音量适中。不谈令人不快的事，别人说话时不要打断。');
INSERT INTO etiquette VALUES (76, '离席', '等主人或长辈示意结束后再离席。离开前向主人道谢，把椅子轻轻推回原处。');
