-- Content of the step tools (run after stepContent.sql into stepContent.sqlite).
-- tool: quiz, sliders, strategy, swot, position
CREATE TABLE tool_steps(stepID INTEGER, tool TEXT, title TEXT);
-- kind 0: quiz question or slider; SWOT 1 internal, 2 external factor, 3/4 hints of the user slots;
-- positioning 5 performance, 6 price question (%s: the competitor). labels: 1-3, separated by |.
-- groupID: the strategy of a strategy slider.
CREATE TABLE tool_questions(stepID INTEGER, kind INTEGER, idx INTEGER, text TEXT, labels TEXT,
	couldDeselect INTEGER DEFAULT 0, groupID INTEGER DEFAULT 0);
CREATE TABLE tool_options(stepID INTEGER, question INTEGER, idx INTEGER, text TEXT, points INTEGER);
-- a text applies from fromValue up to the next row's: quiz point sum, slider module mean in percent
CREATE TABLE tool_feedback(stepID INTEGER, fromValue INTEGER, text TEXT);
CREATE TABLE tool_strategies(stepID INTEGER, strategy INTEGER, name TEXT, text TEXT);

INSERT INTO tool_steps VALUES
(102, 'quiz', 'Gründer-Check'),
(103, 'sliders', 'Persönliches Umfeld'),
(202, 'position', 'Wer sind Ihre wichtigsten Wettbewerber? Geben Sie bis zu sieben Namen ein, einen nach dem anderen.'),
(205, 'strategy', 'Strategie-Tool'),
(303, 'swot', 'SWOT-Analyse');

INSERT INTO tool_questions(stepID, kind, idx, text, labels) VALUES
(102, 0, 0, 'Wie gehen Sie mit Unsicherheit um?', ''),
(102, 0, 1, 'Wie viel Zeit können Sie in Ihre Gründung stecken?', ''),
(102, 0, 2, 'Wie reagiert Ihr Umfeld auf Ihre Gründungsidee?', ''),
(102, 0, 3, 'Welche Erfahrung haben Sie in Ihrer Branche?', ''),
(103, 0, 0, 'Wie sehr unterstützt Ihre Familie Ihre Gründung?', 'gar nicht|etwas|voll und ganz'),
(103, 0, 1, 'Wie lange reichen Ihre Rücklagen zum Leben ohne Einnahmen?', 'kaum|einige Monate|über ein Jahr'),
(103, 0, 2, 'Wie belastbar sind Sie gesundheitlich?', 'wenig|mittel|sehr'),
(103, 0, 3, 'Wie gut lassen sich Familie und Arbeitszeit vereinbaren?', 'schlecht|gut'),
(202, 5, 0, 'Wie bewerten Sie die Leistung von %s?', 'niedrig|mittel|hoch'),
(202, 6, 0, 'Wie bewerten Sie den Preis von %s?', 'niedrig|mittel|hoch'),
(303, 1, 0, 'Fachliche Qualifikation', 'schwach|stark'),
(303, 1, 1, 'Kaufmännisches Wissen', 'schwach|stark'),
(303, 1, 2, 'Eigenkapital', 'gering|ausreichend'),
(303, 3, 0, 'Eigene Stärke oder Schwäche, z. B. Sprachkenntnisse', ''),
(303, 3, 1, 'Noch ein interner Faktor, z. B. Erfahrung im Vertrieb', ''),
(303, 3, 2, 'Noch ein interner Faktor, z. B. Gesundheit', ''),
(303, 2, 0, 'Nachfrage nach Ihrem Angebot', 'sinkend|steigend'),
(303, 2, 1, 'Wettbewerbssituation', 'hart|günstig'),
(303, 4, 0, 'Eigene Chance oder eigenes Risiko, z. B. neue Technik', ''),
(303, 4, 1, 'Noch ein externer Faktor, z. B. Lage am Arbeitsmarkt', ''),
(303, 4, 2, 'Noch ein externer Faktor, z. B. Zinsentwicklung', '');

INSERT INTO tool_questions(stepID, kind, idx, text, labels, couldDeselect) VALUES
(303, 1, 3, 'Kontakte und Netzwerk', 'wenige|viele', 1),
(303, 1, 4, 'Standort', 'ungünstig|gut', 1),
(303, 2, 2, 'Förderung durch öffentliche Programme', 'keine|gute', 1),
(303, 2, 3, 'Gesetzliche Rahmenbedingungen', 'hinderlich|förderlich', 1);

INSERT INTO tool_questions(stepID, kind, idx, text, labels, groupID) VALUES
(205, 0, 0, 'Können Sie günstiger anbieten als Ihre Wettbewerber?', 'nein|teils|ja', 1),
(205, 0, 1, 'Achten Ihre Kunden vor allem auf den Preis?', 'nein|teils|ja', 1),
(205, 0, 2, 'Ist Ihr Angebot einzigartig?', 'nein|teils|ja', 2),
(205, 0, 3, 'Zahlen Ihre Kunden für Qualität und Service mehr?', 'nein|teils|ja', 2),
(205, 0, 4, 'Richten Sie sich an eine klar umrissene Zielgruppe?', 'nein|teils|ja', 3),
(205, 0, 5, 'Ist Ihr Markt so klein, dass große Anbieter ihn meiden?', 'nein|teils|ja', 3);

INSERT INTO tool_options VALUES
(102, 0, 0, 'Sie macht mir Angst.', 0), (102, 0, 1, 'Ich kann damit leben.', 1), (102, 0, 2, 'Sie reizt mich.', 2),
(102, 1, 0, 'Ein paar Stunden pro Woche', 0), (102, 1, 1, 'Etwa eine halbe Stelle', 1),
(102, 1, 2, 'Mehr als eine volle Stelle', 2),
(102, 2, 0, 'Ablehnend', 0), (102, 2, 1, 'Abwartend', 1), (102, 2, 2, 'Unterstützend', 2),
(102, 3, 0, 'Keine', 0), (102, 3, 1, 'Einige Jahre als Angestellte(r)', 1),
(102, 3, 2, 'Viele Jahre, auch mit Führungsaufgaben', 2);

INSERT INTO tool_feedback VALUES
(102, 0, 'Ihre Gründung braucht noch Vorbereitung. Sprechen Sie mit einer Gründungsberatung, sammeln Sie Erfahrung in der Branche und holen Sie Ihr Umfeld ins Boot.'),
(102, 3, 'Gute Ansätze! An einigen Stellen sollten Sie nacharbeiten: Planen Sie genug Zeit ein und suchen Sie sich Unterstützung.'),
(102, 6, 'Sie bringen viel mit, was ein Unternehmer braucht. Nutzen Sie Ihre Stärken und gehen Sie die nächsten Schritte an.'),
(103, 0, '<b>Ihr Umfeld trägt noch nicht</b><br/>Sprechen Sie mit Ihrer Familie, achten Sie auf Ihre Gesundheit und bilden Sie Rücklagen, bevor Sie starten.'),
(103, 40, '<b>Eine solide Basis</b><br/>Ihr Umfeld trägt Sie weitgehend. Klären Sie die offenen Punkte, bevor es ernst wird.'),
(103, 70, '<b>Starker Rückhalt</b><br/>Familie, Gesundheit und Reserven stützen Ihre Gründung. Pflegen Sie diesen Rückhalt.');

INSERT INTO tool_strategies VALUES
(205, 1, 'Kostenführerschaft', 'Sie gewinnen Kunden über den Preis. Halten Sie Ihre Kosten niedrig, kaufen Sie günstig ein und schaffen Sie schlanke Abläufe.'),
(205, 2, 'Differenzierung', 'Sie heben sich durch Qualität, Service oder Ideen ab. Zeigen Sie Ihren Kunden den Mehrwert, für den sie gern mehr zahlen.'),
(205, 3, 'Nischenstrategie', 'Sie bedienen eine kleine Zielgruppe besser als alle anderen. Lernen Sie sie genau kennen und sprechen Sie sie gezielt an.');
