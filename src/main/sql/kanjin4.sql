-- The database that ships as the asset font/Arial.tff; the build makes it with sqlite3.
-- Kanji ids run from 1 with no gap: ChiTietKanji shows page i as the kanji with id i + 1.
-- A kun reading of three spaces means the kanji has none.
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE Kanji (id INTEGER PRIMARY KEY, kanji TEXT, meaning TEXT, kun TEXT, onyomi TEXT);
CREATE TABLE Example (kanjiid INTEGER, word TEXT, reading TEXT, meaning TEXT, type TEXT);
CREATE TABLE Question (id INTEGER PRIMARY KEY, question TEXT, casea TEXT, caseb TEXT, casec TEXT, cased TEXT, level INTEGER);
CREATE TABLE KetQua (id INTEGER PRIMARY KEY AUTOINCREMENT, question TEXT, result TEXT, answer TEXT);
CREATE TABLE DiemCao (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, score TEXT, status TEXT);

INSERT INTO Kanji VALUES
(1, '会', 'HỘI: gặp gỡ, hội họp', 'Âm Kun: あ(う)', 'カイ, エ'),
(2, '同', 'ĐỒNG: giống nhau, cùng', 'Âm Kun: おな(じ)', 'ドウ'),
(3, '事', 'SỰ: việc, sự việc', 'Âm Kun: こと', 'ジ'),
(4, '自', 'TỰ: tự mình, bản thân', 'Âm Kun: みずか(ら)', 'ジ, シ'),
(5, '発', 'PHÁT: phát ra, xuất phát', '   ', 'ハツ, ホツ'),
(6, '者', 'GIẢ: người', 'Âm Kun: もの', 'シャ'),
(7, '業', 'NGHIỆP: nghề nghiệp, công việc', 'Âm Kun: わざ', 'ギョウ, ゴウ'),
(8, '方', 'PHƯƠNG: phương hướng, cách làm', 'Âm Kun: かた', 'ホウ'),
(9, '新', 'TÂN: mới', 'Âm Kun: あたら(しい)', 'シン'),
(10, '場', 'TRƯỜNG: nơi, chỗ', 'Âm Kun: ば', 'ジョウ'),
(11, '開', 'KHAI: mở', 'Âm Kun: ひら(く), あ(ける)', 'カイ'),
(12, '近', 'CẬN: gần', 'Âm Kun: ちか(い)', 'キン'),
(13, '遠', 'VIỄN: xa', 'Âm Kun: とお(い)', 'エン'),
(14, '急', 'CẤP: gấp, vội', 'Âm Kun: いそ(ぐ)', 'キュウ');

INSERT INTO Example VALUES
(1, '会社', 'かいしゃ', 'công ty', '(danh từ)'),
(1, '会議', 'かいぎ', 'cuộc họp', '(danh từ)'),
(1, '会う', 'あう', 'gặp', '(động từ)'),
(2, '同じ', 'おなじ', 'giống nhau', '(tính từ)'),
(2, '同時', 'どうじ', 'cùng lúc', '(danh từ)'),
(3, '仕事', 'しごと', 'công việc', '(danh từ)'),
(3, '事故', 'じこ', 'tai nạn', '(danh từ)'),
(3, '火事', 'かじ', 'hỏa hoạn', '(danh từ)'),
(4, '自分', 'じぶん', 'bản thân', '(danh từ)'),
(4, '自転車', 'じてんしゃ', 'xe đạp', '(danh từ)'),
(4, '自動車', 'じどうしゃ', 'ô tô', '(danh từ)'),
(5, '出発', 'しゅっぱつ', 'xuất phát', '(danh từ)'),
(5, '発音', 'はつおん', 'phát âm', '(danh từ)'),
(5, '発表', 'はっぴょう', 'phát biểu', '(danh từ)'),
(6, '医者', 'いしゃ', 'bác sĩ', '(danh từ)'),
(6, '学者', 'がくしゃ', 'học giả', '(danh từ)'),
(7, '授業', 'じゅぎょう', 'giờ học', '(danh từ)'),
(7, '工業', 'こうぎょう', 'công nghiệp', '(danh từ)'),
(8, '方法', 'ほうほう', 'phương pháp', '(danh từ)'),
(8, '読み方', 'よみかた', 'cách đọc', '(danh từ)'),
(9, '新聞', 'しんぶん', 'báo', '(danh từ)'),
(9, '新しい', 'あたらしい', 'mới', '(tính từ)'),
(10, '場所', 'ばしょ', 'địa điểm', '(danh từ)'),
(10, '会場', 'かいじょう', 'hội trường', '(danh từ)'),
(11, '開く', 'ひらく', 'mở ra', '(động từ)'),
(11, '開始', 'かいし', 'bắt đầu', '(danh từ)'),
(12, '近い', 'ちかい', 'gần', '(tính từ)'),
(12, '近所', 'きんじょ', 'hàng xóm', '(danh từ)'),
(13, '遠い', 'とおい', 'xa', '(tính từ)'),
(13, '遠足', 'えんそく', 'dã ngoại', '(danh từ)'),
(14, '急ぐ', 'いそぐ', 'vội vàng', '(động từ)'),
(14, '急行', 'きゅうこう', 'tàu tốc hành', '(danh từ)');

-- casea holds the right answer; TraLoiCauHoi shuffles the four.
INSERT INTO Question VALUES
(1, 'Cách đọc của 会社 là gì?', 'かいしゃ', 'かいじゃ', 'がいしゃ', 'あいしゃ', 4),
(2, 'Cách đọc của 仕事 là gì?', 'しごと', 'しこと', 'しじ', 'じごと', 4),
(3, 'Cách đọc của 自分 là gì?', 'じぶん', 'じふん', 'しぶん', 'じいぶん', 4),
(4, 'Cách đọc của 出発 là gì?', 'しゅっぱつ', 'しゅうはつ', 'しゅぱつ', 'でぱつ', 4),
(5, 'Cách đọc của 医者 là gì?', 'いしゃ', 'いじゃ', 'いさ', 'いもの', 4),
(6, 'Cách đọc của 授業 là gì?', 'じゅぎょう', 'じゅうぎょう', 'じゅぎょ', 'しゅぎょう', 4),
(7, 'Cách đọc của 方法 là gì?', 'ほうほう', 'ほほう', 'ほうぼう', 'かたほう', 4),
(8, 'Cách đọc của 新聞 là gì?', 'しんぶん', 'しんもん', 'あたらぶん', 'しぶん', 4),
(9, 'Cách đọc của 場所 là gì?', 'ばしょ', 'ばじょ', 'じょうしょ', 'ばしょう', 4),
(10, 'Cách đọc của 近所 là gì?', 'きんじょ', 'ちかじょ', 'きんしょ', 'きんじょう', 4),
(11, 'Cách đọc của 遠足 là gì?', 'えんそく', 'とおあし', 'えんあし', 'えんぞく', 4),
(12, 'Cách đọc của 急行 là gì?', 'きゅうこう', 'きゅこう', 'いそこう', 'きゅうぎょう', 4),
(13, 'Cách đọc của 開始 là gì?', 'かいし', 'かいじ', 'ひらし', 'あかいし', 4),
(14, 'Cách đọc của 同時 là gì?', 'どうじ', 'どうし', 'おなじじ', 'とうじ', 4),
(15, 'Cách đọc của 発音 là gì?', 'はつおん', 'はつね', 'ぱつおん', 'はっおん', 4),
(16, 'Cách đọc của 自転車 là gì?', 'じてんしゃ', 'じでんしゃ', 'じてんじゃ', 'してんしゃ', 4),
(17, 'Cách đọc của 会場 là gì?', 'かいじょう', 'かいば', 'あいじょう', 'かいしょう', 4),
(18, '近い có nghĩa là gì?', 'gần', 'xa', 'nhanh', 'mới', 4),
(19, '遠い có nghĩa là gì?', 'xa', 'gần', 'cao', 'rẻ', 4),
(20, '新しい có nghĩa là gì?', 'mới', 'cũ', 'to', 'nhỏ', 4),
(21, '急ぐ có nghĩa là gì?', 'vội vàng', 'đi bộ', 'nghỉ ngơi', 'chờ đợi', 4),
(22, '会議 có nghĩa là gì?', 'cuộc họp', 'công ty', 'hội trường', 'bữa tiệc', 4),
(23, '火事 có nghĩa là gì?', 'hỏa hoạn', 'tai nạn', 'công việc', 'động đất', 4),
(24, 'Chữ Kanji nào có nghĩa là "mở"?', '開', '閉', '問', '間', 4),
(25, 'Cách đọc của 政治 là gì?', 'せいじ', 'せいち', 'まつりじ', 'しょうじ', 3);
