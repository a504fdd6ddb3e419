-- The bundled course, built into assets/htmlbasics.db at build time (see pom.xml).
-- user_version is HtmlDatabaseHelper.DATABASE_VERSION.
PRAGMA user_version = 4;

CREATE TABLE topic (topic_id INTEGER PRIMARY KEY, topic_group INTEGER, topic_title TEXT, topic_img TEXT,
    topic_enabled INTEGER DEFAULT 0, topic_test INTEGER DEFAULT 0);
CREATE TABLE node (node_id INTEGER PRIMARY KEY, topic_id INTEGER, node_order INTEGER, node_title TEXT, node_img TEXT,
    node_type TEXT, node_text TEXT, node_enabled INTEGER DEFAULT 0, node_rating INTEGER DEFAULT 0);
CREATE TABLE question (question_id INTEGER PRIMARY KEY, node_id INTEGER, question_text TEXT, question_img TEXT,
    question_type INTEGER);
CREATE TABLE answer (answer_id INTEGER PRIMARY KEY, question_id INTEGER, answer_text TEXT, answer_correct INTEGER);
CREATE TABLE practice (practice_id INTEGER PRIMARY KEY, topic_id INTEGER, practice_order INTEGER, practice_title TEXT,
    practice_html TEXT, practice_script TEXT, practice_completed INTEGER DEFAULT 0);

-- Groups: 1 the web, 2 HTML, 3 CSS, 4 Sass. topic_test is the node id of the topic's test.
INSERT INTO topic VALUES (1, 1, 'How the web works', 'ic_topic', 1, 0);
INSERT INTO topic VALUES (2, 2, 'HTML tags', 'ic_topic', 1, 5);
INSERT INTO topic VALUES (3, 2, 'HTML lists', 'ic_topic', 0, 0);
INSERT INTO topic VALUES (4, 3, 'CSS selectors', 'ic_topic', 0, 0);
INSERT INTO topic VALUES (5, 4, 'Sass variables', 'ic_topic', 0, 0);

-- node_order runs through the whole course: each node unlocks the next one, across topics.
INSERT INTO node VALUES (1, 1, 1, 'Browsers and servers', 'ic_lesson', 'Lesson', 'web.html', 1, 0);
INSERT INTO node VALUES (2, 1, 2, 'Web addresses', 'ic_lesson', 'Lesson', 'urls.html', 0, 0);
INSERT INTO node VALUES (3, 2, 3, 'Tags and elements', 'ic_lesson', 'Lesson', 'tags.html', 1, 0);
INSERT INTO node VALUES (4, 2, 4, 'Headings quiz', 'ic_quiz', 'Quiz', NULL, 0, 0);
INSERT INTO node VALUES (5, 2, 5, 'HTML tags test', 'ic_quiz', 'Quiz', NULL, 0, 0);
INSERT INTO node VALUES (6, 3, 6, 'Lists', 'ic_lesson', 'Lesson', 'lists.html', 0, 0);
INSERT INTO node VALUES (7, 4, 7, 'Selectors', 'ic_lesson', 'Lesson', 'selectors.html', 0, 0);
INSERT INTO node VALUES (8, 5, 8, 'Variables', 'ic_lesson', 'Lesson', 'variables.html', 0, 0);
INSERT INTO node VALUES (9, 5, 9, 'Course end', 'ic_final', 'Final', NULL, 0, 0);

-- question_type: 1 single choice, 2 multiple choice.
INSERT INTO question VALUES (1, 4, 'Which tag makes the biggest heading?', 'quiz_heading', 1);
INSERT INTO question VALUES (2, 4, 'Which of these tags are headings?', NULL, 2);
INSERT INTO question VALUES (3, 5, 'Which element holds the visible page?', NULL, 1);
INSERT INTO question VALUES (4, 5, 'Which tags need a closing tag?', NULL, 2);

INSERT INTO answer VALUES (1, 1, '<h1>', 1);
INSERT INTO answer VALUES (2, 1, '<h6>', 0);
INSERT INTO answer VALUES (3, 1, '<head>', 0);
INSERT INTO answer VALUES (4, 2, '<h2>', 1);
INSERT INTO answer VALUES (5, 2, '<h3>', 1);
INSERT INTO answer VALUES (6, 2, '<p>', 0);
INSERT INTO answer VALUES (7, 3, '<body>', 1);
INSERT INTO answer VALUES (8, 3, '<head>', 0);
INSERT INTO answer VALUES (9, 3, '<title>', 0);
INSERT INTO answer VALUES (10, 4, '<p>', 1);
INSERT INTO answer VALUES (11, 4, '<div>', 1);
INSERT INTO answer VALUES (12, 4, '<br>', 0);

-- practice_script: {"task":[{"string": text shown, "assert": regex on the HTML without spaces}]}
INSERT INTO practice VALUES (1, 2, 1, 'Write a heading', '<body>' || char(10) || char(10) || '</body>',
    '{"task":[{"string":"Put an h1 heading with some text inside the body.","assert":"<body>.*<h1>.+</h1>.*</body>"}]}', 0);
INSERT INTO practice VALUES (2, 2, 2, 'Write a paragraph', '<body>' || char(10) || char(10) || '</body>',
    '{"task":[{"string":"Add a paragraph with some text.","assert":"<p>.+</p>"},{"string":"Make one word of it bold with <b>.","assert":"<p>.*<b>.+</b>.*</p>"}]}', 0);
INSERT INTO practice VALUES (3, 4, 1, 'Colour a heading', '<style>' || char(10) || char(10) || '</style>' || char(10) || '<h1>Title</h1>',
    '{"task":[{"string":"Make every h1 red.","assert":"h1[{]color:red"}]}', 0);
